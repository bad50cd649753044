/*
 * getUrl returns the field Gson filled, or null if the reply lacked it.
 */
package my.school.gtrac.school_st;

/**
 * The reply of stxavierbaseurl.php: the school server's base URL.
 */
public class urrl {
    String url;

    public String getUrl() {
        return url;
    }
}
