/*
 * Converts between Date and a Long millisecond timestamp in both directions, passing null through
 * unchanged.
 */
package app.cards.data.local.converter;

import java.util.Date;

public final class DateConverter {

    public final Date toDate(Long timestamp) {
        // For example, 0 gives the Date at the epoch instant.
        return timestamp == null ? null : new Date(timestamp);
    }

    public final Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
