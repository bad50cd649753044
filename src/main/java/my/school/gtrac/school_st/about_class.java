/*
 * Holds the message text returned by the support and about requests.
 */
package my.school.gtrac.school_st;

public class about_class {

    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    about_class(String message) {

        this.message=message;

    }
}
