/*
 * Holds the name string for the app's C2D_MESSAGE permission as a constant.
 */
package my.school.gtrac.school_st;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "my.school.gtrac.school_st.permission.C2D_MESSAGE";
    }
}
