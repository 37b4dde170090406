/*
 * Static helpers: fixed UI colours, entity lookups by code or reference, and a network clock. Each
 * lookup runs a native SQL query to get a key, then loads the entity with find. All lookups except
 * getSubsididaryByCode use the static EntityManager, so setEntityManager must be called before
 * them. getDate asks an NTP server for the time and returns null when that fails.
 */
package common;

import entity.Paymentsummary;
import entity.Subsidiary;
import entity.Vouchersummary;

import java.awt.Color;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

public class Variables{

    private final static int daysInYear = 314;
    private static EntityManager entityManager;
    private final static Color disabledTextColor = new Color(128,128,128);
    private final static Color disabledCellColor = new Color(240,240,240);
    private final static Color selectedRowColor = new Color(80, 80, 80);
    
    /**
     * Looks up subsidiaryID for the code through the given manager and loads that Subsidiary.
     * Returns null when no row matches or the first id is null; if the code repeats, only the
     * first row is used.
     */
    public static Subsidiary getSubsididaryByCode(String Code,javax.persistence.EntityManager em){
        List<Integer> keyList = em.createNativeQuery("Select subsidiaryID from subsidiary where subsidiaryCode = ?1 ").setParameter(1, Code).getResultList();
        if(!keyList.isEmpty()){
            // JPA find rejects a null primary key with IllegalArgumentException, so a null id
            // returns null before find is reached.
            if(keyList.get(0)==null){return null;}
            return em.find(Subsidiary.class, keyList.get(0));}
        return null;
    }

    public static Color getDisabledTextColor() {
        return disabledTextColor;
    }

    public static Color getDisabledCellColor() {
        return disabledCellColor;
    }

    public static Color getSelectedRowColor() {
        return selectedRowColor;
    }

    public static EntityManager getEntityManager() {
        return entityManager;
    }

    public static void setEntityManager(EntityManager em) {
        entityManager = em;
    }
     public static Vouchersummary getVoucherSummary(String referrence){
         // Only the first distinct TransactionNo is used, and its string form is the key handed to
         // find; a reference with no voucher rows gives null.
         List vouchersummarylist = entityManager.createNativeQuery("select Distinct TransactionNo from voucher  where Reference = ?1").setParameter(1, referrence).getResultList();
         return vouchersummarylist.isEmpty()? null: entityManager.find(Vouchersummary.class, vouchersummarylist.get(0).toString());                                                                                     
     }
    public static Subsidiary getSubsidiaryByCode(String code){
    // Same query as getSubsididaryByCode, but it uses the shared manager and has no null-id check.
    List<Integer> list = entityManager.createNativeQuery("select subsidiaryID from subsidiary where subsidiaryCode = ?1 ").setParameter(1, code).getResultList();
     if(list.isEmpty() == false){
             return entityManager
                 .find(Subsidiary.class, list.get(0));
     }
     return null;
     }
    
    public static Paymentsummary getArSummary (String referrence){
      // Maps a memo number to its PaymentNo through paymentmemo, then loads the Paymentsummary
      // keyed by that value as a string; null when no memo row matches.
      List paymentsummarylist = entityManager.createNativeQuery("select Distinct PaymentNo from paymentmemo  where MemoNo = ?1").setParameter(1, referrence).getResultList();
      return  paymentsummarylist.isEmpty()? null: entityManager.find(Paymentsummary.class, paymentsummarylist.get(0).toString());  
    }
    
               
    /**
     * Returns the server's transmit timestamp as a Date, with no round-trip delay correction;
     * unknown-host and I/O errors are logged as SEVERE and give null.
     */
    public static Date getDate(){
               try {
                   String TIME_SERVER = "ph.pool.ntp.org";
                   NTPUDPClient timeClient = new NTPUDPClient();
                   InetAddress inetAddress = InetAddress.getByName(TIME_SERVER);
                   TimeInfo timeInfo;
                   try {
                       timeInfo = timeClient.getTime(inetAddress);
                   } finally {
                       timeClient.close();
                   }
                   long returnTime = timeInfo.getMessage().getTransmitTimeStamp().getTime();
                   Date time = new Date(returnTime);
                   return time;
               } catch (UnknownHostException ex) {
                   Logger.getLogger(Variables.class.getName()).log(Level.SEVERE, null, ex);
               } catch (IOException ex) {
                Logger.getLogger(Variables.class.getName()).log(Level.SEVERE, null, ex);
               }
               return null;
           }
}
