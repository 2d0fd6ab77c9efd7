package com.sytara.universitasxxi.app;

/**
 * The included layout variables in the sublayout files may not be used by all of the inclusions.
 * Since the main purpose of this class is only to trigger the data binding logic for the included
 * layouts, these variables are suppressed here.
 */
@SuppressWarnings("unused")
public class DataBindingTriggerClass {

}
