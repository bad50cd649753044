/*
 * Holds one record of the login reply: a status flag plus student, route and vehicle details, all
 * as strings. loginactivity checks status on the first record. When exactly one record comes back,
 * it passes name, rollno and routeid on to the next screen. Some fields are declared after the
 * accessors that use them. This is legal in Java because the position of a field inside a class
 * does not affect access from methods.
 */
package my.school.gtrac.school_st;

public class login_response {

    /**
     * A primitive boolean starts as false, so a record whose status is never set counts as a
     * failed login in loginactivity.
     */
    boolean status ;
    String insertid ;
    String message ;
    String name ;
    String routeid ;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getInsertid() {
        return insertid;
    }

    public void setInsertid(String insertid) {
        this.insertid = insertid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRouteid() {
        return routeid;
    }

    public void setRouteid(String routeid) {
        this.routeid = routeid;
    }

    /**
     * This getter and the ones below read fields that are declared near the end of the class.
     */
    public String getRouteid2() {
        return routeid2;
    }

    public void setRouteid2(String routeid2) {
        this.routeid2 = routeid2;
    }

    public String getRollno() {
        return rollno;
    }

    public void setRollno(String rollno) {
        this.rollno = rollno;
    }

    public String getVeh_id() {
        return veh_id;
    }

    public void setVeh_id(String veh_id) {
        this.veh_id = veh_id;
    }

    public String getVeh_id2() {
        return veh_id2;
    }

    public void setVeh_id2(String veh_id2) {
        this.veh_id2 = veh_id2;
    }

    public String getRoutename() {
        return routename;
    }

    public void setRoutename(String routename) {
        this.routename = routename;
    }

    public String getRoutename2() {
        return routename2;
    }

    public void setRoutename2(String routename2) {
        this.routename2 = routename2;
    }

    public String getStart_time_route() {
        return start_time_route;
    }

    public void setStart_time_route(String start_time_route) {
        this.start_time_route = start_time_route;
    }

    public String getStart_time_route_2() {
        return start_time_route_2;
    }

    public void setStart_time_route_2(String start_time_route_2) {
        this.start_time_route_2 = start_time_route_2;
    }

    public String getEnd_time_route() {
        return end_time_route;
    }

    public void setEnd_time_route(String end_time_route) {
        this.end_time_route = end_time_route;
    }

    public String getEnd_time_route_1() {
        return end_time_route_1;
    }

    public void setEnd_time_route_1(String end_time_route_1) {
        this.end_time_route_1 = end_time_route_1;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    /**
     * These are the second-route counterparts of routeid, veh_id, routename and the start and end
     * times. The end-time pair uses the suffix _1, while the start-time pair uses _2.
     */
    String routeid2 ;

    String   rollno ;
    String veh_id ;
    String veh_id2 ;

    String routename ;
    String routename2 ;
    String start_time_route ;
    String start_time_route_2 ;
    String end_time_route ;
    String end_time_route_1 ;
    String URL ;

}
