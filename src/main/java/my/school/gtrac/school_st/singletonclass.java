/*
 * Caches the first non-null URL passed in; later calls return it and ignore their argument.
 */
package my.school.gtrac.school_st;

public class singletonclass {

    static String base_url;
    public static String getobject(String url)
    {
        if (base_url!=null)
        {
            return base_url;
        }
        else
        {
            base_url = url;
            return base_url;
        }
    }
}
