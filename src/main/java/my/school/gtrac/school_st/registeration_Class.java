/*
 * Gson fills status from the reply; it stays null when the reply has none.
 */
package my.school.gtrac.school_st;

/**
 * One entry of the login.php reply, as the registration screens read it.
 */
public class registeration_Class {
    Boolean status;

    public Boolean getStatus() {
        return status;
    }
}
