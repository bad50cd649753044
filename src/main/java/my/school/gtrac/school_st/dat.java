package my.school.gtrac.school_st;

/**
 * The element type of listFragment's data list.
 */
public class dat {
}
