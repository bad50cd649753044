/*
 * Empty class with no fields or methods.
 */
package my.school.gtrac.school_st;

public class history_replay {}
