package es.seldatro.android.datiosso;

/**
 * Class to access Application resources.
 *
 * For usage purposes, you should import this class:
 * import es.seldatro.android.datiosso.R
 * and access resources by R.string.resource
 */
public final class R {
	
	private R() {
		// private constructor
	}

    /**
     * Class to access string resources.
     *
     * It currently contains next resources:
     * error_conexion
     *
     */
	public static final class string {
		private string() {
			// private constructor
		}
		
		public static int error_conexion = 2132017286;
    }
}
