package my.school.gtrac.school_st;

/**
 * The reply type of snapdata.snapped_data.
 */
public class Example {
}
