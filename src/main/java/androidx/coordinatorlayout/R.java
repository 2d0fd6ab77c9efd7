package androidx.coordinatorlayout;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static int bottom;

    public static int end;

    public static int left;

    public static int none;

    public static int right;

    public static int start;

    public static int top;

    static {
      bottom = 2131361971;
      top = 2131362767;
      left = 2131362394;
      right = 2131362592;
      start = 2131362670;
      end = 2131362141;
      none = 2131362516;
    }
  }

  public static final class style {
    private style() {}

    public static int Widget_Support_CoordinatorLayout;

    static {
      Widget_Support_CoordinatorLayout = 2132083882;
    }
  }

  public static final class styleable {
    private styleable() {}

    public static int CoordinatorLayout_Layout_android_layout_gravity;

    public static int CoordinatorLayout_Layout_layout_anchor;

    public static int CoordinatorLayout_Layout_layout_anchorGravity;

    public static int CoordinatorLayout_Layout_layout_behavior;

    public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges;

    public static int CoordinatorLayout_Layout_layout_insetEdge;

    public static int CoordinatorLayout_Layout_layout_keyline;

    public static int[] CoordinatorLayout_Layout;

    public static int CoordinatorLayout_keylines;

    public static int CoordinatorLayout_statusBarBackground;

    public static int[] CoordinatorLayout;

    static {
      CoordinatorLayout_Layout_layout_anchor = 1;
      CoordinatorLayout_Layout_layout_anchorGravity = 2;
      CoordinatorLayout_Layout_layout_behavior = 3;
      CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
      CoordinatorLayout_Layout_layout_insetEdge = 5;
      CoordinatorLayout_Layout_layout_keyline = 6;
      CoordinatorLayout_Layout = new int[] {16842931, 2130969260, 2130969261, 2130969262, 2130969311,
          2130969321, 2130969322};
      CoordinatorLayout_statusBarBackground = 1;
      CoordinatorLayout = new int[] {2130969243, 2130969716};
    }
  }

  public static final class attr {
    private attr() {}

    public static int coordinatorLayoutStyle;

    public static int keylines;

    public static int layout_anchor;

    public static int layout_anchorGravity;

    public static int layout_behavior;

    public static int layout_dodgeInsetEdges;

    public static int layout_insetEdge;

    public static int layout_keyline;

    public static int statusBarBackground;

    static {
      coordinatorLayoutStyle = 2130968934;
      keylines = 2130969243;
      statusBarBackground = 2130969716;
      layout_anchor = 2130969260;
      layout_keyline = 2130969322;
      layout_anchorGravity = 2130969261;
      layout_insetEdge = 2130969321;
      layout_dodgeInsetEdges = 2130969311;
      layout_behavior = 2130969262;
    }
  }
}
