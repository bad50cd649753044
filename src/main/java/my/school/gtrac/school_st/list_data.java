/*
 * Holds one notification row from the history service: the message text, a notification type, and
 * a time string. listFragment reads time directly and the message through getMessage.
 */
package my.school.gtrac.school_st;

public class list_data {
    String message;
    String  type_of_notification;
    String time;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType_of_notification() {
        return type_of_notification;
    }

    public void setType_of_notification(String type_of_notification) {
        this.type_of_notification = type_of_notification;
    }
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


}
