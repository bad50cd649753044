/*
 * Holds the reply status for the OTP request as a Boolean, which stays null when neither the
 * constructor nor the setter assigns it.
 */
package my.school.gtrac.school_st;

public class otpi {
    public otpi(Boolean status){
        this.status = status;
    }

    public otpi(){

    }
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Boolean status;
}
