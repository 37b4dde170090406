/*
 * Converts between time values and their on-screen text in a Beans Binding converter. Forward
 * formats a Date on a 12-hour clock and passes anything else through. Reverse parses text back
 * into a Date, returns a Date as given, widens Long and Float to Double, and maps any other type
 * to 0.0.
 */
package converter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.beansbinding.Converter;

public class TimeConverter extends Converter<Object,Object>{
	/**
	 * Used both to format and to parse, so forward output parses back unchanged; 14:30 shows as
	 * "2:30 PM" in an English locale.
	 */
	DateFormat format = new SimpleDateFormat("h:mm a");
	Date value;
	Date refDate;
	 
		@Override
	  public Object convertForward(Object arg) {
	    if (arg == null) return null;
	    System.out.println("convertForward");
	    
	    if(arg instanceof Date){
	    	 return format.format((Date)arg);
	    }
	   return arg;
	  }
	 
	  @Override
	  public Object convertReverse(Object arg) {
	   if (arg == null) return null;
	   System.out.println("convertReverse");
	    if(arg instanceof Date){
	    return arg;
	    }else if(arg instanceof Long){
	       // A Long such as 5L comes back as the Double 5.0, not as a Date.
	       return ((Long) arg).doubleValue();
	    }else if(arg instanceof Float){
	      return ((Float) arg).doubleValue();
	    }else if(arg instanceof String){
	    
	    	// Four-character text is parsed as HHmm. For example, "1430" gives 14:30 on 1 January
	    	// 1970 in the default time zone. Other text is parsed in the displayed format, else null.
	    	if(((String) arg).chars().count()==4){
	    		try {
	    			DateFormat format= new SimpleDateFormat("HHmm");
	    			return format.parse((String)arg);
	    		} catch (ParseException ex) {
	    			Logger.getLogger(TimeConverter.class.getName()).log(Level.SEVERE, null, ex);
	    			return null;
	    		}

	    	}else{
	    		try {
	    			return format.parse((String)arg);
	    		} catch (ParseException ex) {
	    			Logger.getLogger(TimeConverter.class.getName()).log(Level.SEVERE, null, ex);
	    			return null;
	    		}
	    	}
	    	
	    	
	    }
	      
	          return 0.0;
	   }
	 
	 

}
