/*
 * Holds a single result string, which can be set through a constructor or through the setter.
 */
package my.school.gtrac.school_st;

public class login_Api {
    String result ;

    login_Api(String result){

        this.result = result ;
    }
    login_Api(){

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
