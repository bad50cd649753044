/*
 * Plain holder for one vehicle's reported position and trip details. Everything is stored as a
 * string except the stop flag. It is filled either through the ten-argument constructor or through
 * the no-argument constructor and the setters.
 */
package my.school.gtrac.school_st;

public class rest5 {
    String lat;
    String lng;
    String lastcontact;
    String speed;
    String stop;
    String veh_reg;

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    String dist;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    String start;

    public String getVeh_id() {
        return veh_id;
    }

    public void setVeh_id(String veh_id) {
        this.veh_id = veh_id;
    }

    String veh_id;

    public String getVeh_reg() {
        return veh_reg;
    }

    public void setVeh_reg(String veh_reg) {
        this.veh_reg = veh_reg;
    }

    public Boolean getStopStatus() {
        return StopStatus;
    }

    public void setStopStatus(Boolean stopStatus) {
        StopStatus = stopStatus;
    }

    /**
     * A primitive boolean behind a Boolean getter and setter: passing null to setStopStatus or to
     * the constructor throws NullPointerException on unboxing, and a new object reports false.
     */
    boolean StopStatus ;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLastcontact() {
        return lastcontact;
    }

    public void setLastcontact(String lastcontact) {
        this.lastcontact = lastcontact;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }



    public String getStop() {
        return stop;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

    /**
     * The argument order differs from the field order: distance comes second and lng third, so
     * every call must follow this order exactly.
     */
    rest5(String lat_,String distance,String lng_,String lastcontact_, String speed_,Boolean StopStatuss, String stop_,String StartLocation_,String vehicleId_,String vehicleReg) {
        this.dist = distance;
        this.lat = lat_;
        this.lng = lng_;
        this.lastcontact = lastcontact_;
        this.speed = speed_;
        this.StopStatus = StopStatuss;
        this.stop =stop_;
        this.start = StartLocation_;
        this.veh_id = vehicleId_;
        this.veh_reg = vehicleReg;

    }
    rest5() {

    }

}
