/*
 * Reports which of two date-time windows the current time falls in: 1 for the first, 2 for the
 * second, 3 for neither.
 */
package my.school.gtrac.school_st;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Chkjava_date {

    /**
     * All four strings must match yyyy-MM-dd HH:mm:ss, or parse throws ParseException before any
     * window is tested. Both ends of a window are exclusive, and when the windows overlap the
     * first one wins. Example: with windows 08:00–09:00 and 13:00–14:00, a current time of 08:30
     * returns 1 and exactly 09:00 returns 3.
     */
    public   int main_date(String stratdate,String enddate,String stratdate2
                        ,String enddate2) throws ParseException {

        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");



        Date report_date1 = simpleDateFormat1.parse(stratdate);
        Date report_date2 = simpleDateFormat1.parse(enddate);


        Date report_date3 = simpleDateFormat1.parse(stratdate2);
        Date report_date4 = simpleDateFormat1.parse(enddate2);


        Date reference1 = new Date();



        try{
            if ((reference1.after(report_date1) && reference1.before(report_date2))
                    || (reference1.after(report_date3) && reference1.before(report_date4))) {

                if ((reference1.after(report_date1) && reference1.before
                        (report_date2))) {
                    // inside the first window
                    return 1;

                } else  if ((reference1.after(report_date3) && reference1.before
                        (report_date4))) {
                    // inside the second window
                    return 2;


                }


            } else {
                // outside both windows
                return 3;
            }
        }catch (Exception e){

        }


 return  0;
    }
}
