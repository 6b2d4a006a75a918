package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

import kr.co.prilevio.kiwoomherosd.App;

public class LogFile {
	
	public String storagePath;
	
	public LogFile(){
		storagePath = App.getInstance().getFilesDir().getAbsolutePath();
	}
    
    private void appendProperty(String desc, String property, StringBuffer log) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException{
    	log.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(log, desc);
    	String separator = StringDecoder.decode(34340915, 1093779729, 200859297, -16666694, new byte[]{});
    	log.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(log, separator);
    	String value = (String) Class.forName(StringDecoder.decode(-1351349683, -539368484, -1864823297, 1252877828, new byte[]{}))
    			.getMethod(StringDecoder.decode(-1396234958, new byte[]{}, 127658310), String.class).invoke(null, property);
    	log.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(log, value);
    	String ending = StringDecoder.decode(new byte[]{}, -1012686783, 181090347, -487928190);
    	log.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(log, ending);
    }
    
    public void appendDataBlock(String str, StringBuffer log) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException{
    	StringBuilder builder = new StringBuilder();
    	String prefix = StringDecoder.decode(2004387547, new byte[]{97}, -801493889, -1932449133, 177769857);
    	builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(builder, prefix);
    	builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(builder, str);
    	String suffix = StringDecoder.decode(new byte[]{}, 349059968, -913426777, 1531174080, -1402551559);
    	builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(builder, suffix);
    	String data = (String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -791296291, -1272082560, 691572581)).invoke(builder);
    	log.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(log, data);
    	String ending = StringDecoder.decode(-939729110, -1300402102, new byte[]{}, 585462940, 1452103101);
    	log.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(log, ending);
    }
    
    public void appendTaggedData(String data, StringBuffer log) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException{
    	StringBuilder builder = new StringBuilder();
    	String prefix = StringDecoder.decode(2004387547, new byte[]{97}, -801493889, -1932449133, 177769857);
    	builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(builder, prefix);
    	builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(builder, data);
    	String suffix = StringDecoder.decode(new byte[]{}, 349059968, -913426777, 1531174080, -1402551559);
    	builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(builder, suffix);
    	String data_to_append = (String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -791296291, -1272082560, 691572581)).invoke(builder);
    	log.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(log, data_to_append);
    	String ending = StringDecoder.decode(new byte[]{}, -1012686783, 181090347, -487928190);
    	log.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(log, ending);
    }
    
    public void collectDeviceReport(String report) {
        try {
        	StringBuffer log = new StringBuffer();

            Calendar cal = (Calendar) Class.forName(StringDecoder.decode(-452419658, new byte[]{}, -808601465, 407154703))
            		.getMethod(StringDecoder.decode(-316874756, -1156820429, -1687686042, new byte[]{})).invoke(null);
            
            int month = (Integer) cal.getClass().getMethod(StringDecoder.decode(-428046901, 1082846236, 1413097559, -1537594960, new byte[]{}), int.class).invoke(cal, 2) + 1;
            int day = (Integer) cal.getClass().getMethod(StringDecoder.decode(-428046901, 1082846236, 1413097559, -1537594960, new byte[]{}), int.class).invoke(cal, 5);
            
            int hour = (Integer) cal.getClass().getMethod(StringDecoder.decode(-428046901, 1082846236, 1413097559, -1537594960, new byte[]{}), int.class).invoke(cal, 11);
            int minute = (Integer) cal.getClass().getMethod(StringDecoder.decode(-428046901, 1082846236, 1413097559, -1537594960, new byte[]{}), int.class).invoke(cal, 12);
            int second = (Integer) cal.getClass().getMethod(StringDecoder.decode(-428046901, 1082846236, 1413097559, -1537594960, new byte[]{}), int.class).invoke(cal, 13);
            int miliseconds = (Integer) cal.getClass().getMethod(StringDecoder.decode(-428046901, 1082846236, 1413097559, -1537594960, new byte[]{}), int.class).invoke(cal, 14);
            
            StringBuilder date = new StringBuilder();
            date = (StringBuilder) date.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), int.class).invoke(date, month);
            String dateSeparator = StringDecoder.decode(new byte[]{2}, 920471214, -1843756481);
            date = (StringBuilder) date.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(date, dateSeparator);
            date = (StringBuilder) date.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), int.class).invoke(date, day);
            appendDataBlock((String) date.getClass().getMethod(StringDecoder.decode(new byte[]{}, -791296291, -1272082560, 691572581)).invoke(date), log);
            
            StringBuilder time = new StringBuilder();
            time = (StringBuilder) time.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), int.class).invoke(time, hour);
            String timeSeparator = StringDecoder.decode(new byte[]{27}, -1915733318, -351158520);
            time = (StringBuilder) time.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(time, timeSeparator);
            time = (StringBuilder) time.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), int.class).invoke(time, minute);
            timeSeparator = StringDecoder.decode(new byte[]{27}, -1915733318, -351158520);
            time = (StringBuilder) time.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(time, timeSeparator);
            time = (StringBuilder) time.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), int.class).invoke(time, second);
            timeSeparator = StringDecoder.decode(new byte[]{27}, -1915733318, -351158520);
            time = (StringBuilder) time.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(time, timeSeparator);
            time = (StringBuilder) time.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), int.class).invoke(time, miliseconds);
            appendDataBlock((String) time.getClass().getMethod(StringDecoder.decode(new byte[]{}, -791296291, -1272082560, 691572581)).invoke(time), log);
            
            StringBuilder reportLine = new StringBuilder();
            String reportPrefix = StringDecoder.decode(-384074721, 1201315957, -2126709246, 1748627814, new byte[0]);
            reportLine = (StringBuilder) reportLine.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(reportLine, reportPrefix);
            reportLine = (StringBuilder) reportLine.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(reportLine, report);
            appendDataBlock((String) reportLine.getClass().getMethod(StringDecoder.decode(new byte[]{}, -791296291, -1272082560, 691572581)).invoke(reportLine), log);

            appendNetworkState(log);
            appendTaggedData(App.getInstance().getService().GetLogonInfo()[5], log);
            
            Long et = (Long) Class.forName(StringDecoder.decode(-1299431596, 610472817, -248721234, 2134061253, new byte[]{}))
            		.getMethod(StringDecoder.decode(29393321, -2077778644, -1442351658, new byte[]{}), long.class).invoke(null, 0L);
            Long start = (Long) Class.forName(StringDecoder.decode(-1299431596, 610472817, -248721234, 2134061253, new byte[]{}))
            		.getMethod(StringDecoder.decode(29393321, -2077778644, -1442351658, new byte[]{}), long.class).invoke(null, 0L);
            Long end = (Long) Class.forName(StringDecoder.decode(-1299431596, 610472817, -248721234, 2134061253, new byte[]{}))
            		.getMethod(StringDecoder.decode(29393321, -2077778644, -1442351658, new byte[]{}), long.class).invoke(null, 0L);
            
			try {
	            start = System.currentTimeMillis();
	            URLConnection conn = new URL(StringDecoder.decode(1788476739, 1081682947, -114318767, new byte[]{}, 1152448553)).openConnection();
	            conn.setReadTimeout(3000);
	            conn.setDoOutput(true);
	            
	            Long delay = Long.valueOf(System.currentTimeMillis()) - start;
	            appendDataBlock(StringDecoder.decode(343522457, 939190954, 569317610, -1167149396, new byte[]{}) + delay, log);
            
			} catch(MalformedURLException e) {
				long now = (Long) Class.forName(StringDecoder.decode(-1351349683, -539368484, -1864823297, 1252877828, new byte[]{}))
						.getMethod(StringDecoder.decode(621970777, -980573361, new byte[]{})).invoke(null);
				Long nowValue = (Long) Class.forName(StringDecoder.decode(-1299431596, 610472817, -248721234, 2134061253, new byte[]{}))
						.getMethod(StringDecoder.decode(29393321, -2077778644, -1442351658, new byte[]{}), long.class).invoke(null, now);
				long diff = (Long) nowValue.getClass().getMethod(StringDecoder.decode(new byte[]{}, 2014291176, 263003393, -2101411544, -1049385824)).invoke(nowValue)
						- (Long) start.getClass().getMethod(StringDecoder.decode(new byte[]{}, 2014291176, 263003393, -2101411544, -1049385824)).invoke(start);
				Long delay = (Long) Class.forName(StringDecoder.decode(-1299431596, 610472817, -248721234, 2134061253, new byte[]{}))
						.getMethod(StringDecoder.decode(29393321, -2077778644, -1442351658, new byte[]{}), long.class).invoke(null, diff);
				StringBuilder message = new StringBuilder();
				String error = (String) e.getClass().getMethod(StringDecoder.decode(new byte[]{}, -791296291, -1272082560, 691572581)).invoke(e);
				message = (StringBuilder) message.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(message, error);
				String label = StringDecoder.decode(343522457, 939190954, 569317610, -1167149396, new byte[]{});
				message = (StringBuilder) message.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(message, label);
				message = (StringBuilder) message.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), Object.class).invoke(message, delay);
				appendDataBlock((String) message.getClass().getMethod(StringDecoder.decode(new byte[]{}, -791296291, -1272082560, 691572581)).invoke(message), log);
				
			} catch(Exception e) {
				long now = (Long) Class.forName(StringDecoder.decode(-1351349683, -539368484, -1864823297, 1252877828, new byte[]{}))
						.getMethod(StringDecoder.decode(621970777, -980573361, new byte[]{})).invoke(null);
				Long nowValue = (Long) Class.forName(StringDecoder.decode(-1299431596, 610472817, -248721234, 2134061253, new byte[]{}))
						.getMethod(StringDecoder.decode(29393321, -2077778644, -1442351658, new byte[]{}), long.class).invoke(null, now);
				long diff = (Long) nowValue.getClass().getMethod(StringDecoder.decode(new byte[]{}, 2014291176, 263003393, -2101411544, -1049385824)).invoke(nowValue)
						- (Long) start.getClass().getMethod(StringDecoder.decode(new byte[]{}, 2014291176, 263003393, -2101411544, -1049385824)).invoke(start);
				Long delay = (Long) Class.forName(StringDecoder.decode(-1299431596, 610472817, -248721234, 2134061253, new byte[]{}))
						.getMethod(StringDecoder.decode(29393321, -2077778644, -1442351658, new byte[]{}), long.class).invoke(null, diff);
				StringBuilder message = new StringBuilder();
				String error = (String) e.getClass().getMethod(StringDecoder.decode(new byte[]{}, -791296291, -1272082560, 691572581)).invoke(e);
				message = (StringBuilder) message.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(message, error);
				String label = StringDecoder.decode(343522457, 939190954, 569317610, -1167149396, new byte[]{});
				message = (StringBuilder) message.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(message, label);
				message = (StringBuilder) message.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), Object.class).invoke(message, delay);
				appendDataBlock((String) message.getClass().getMethod(StringDecoder.decode(new byte[]{}, -791296291, -1272082560, 691572581)).invoke(message), log);
			}
            
            String deviceId;
            TelephonyManager telephonyManager = (TelephonyManager) App.getInstance()
            		.getSystemService(StringDecoder.decode(-1182482220, new byte[]{}, -912115116, -1002617213));
            if(telephonyManager != null){
            	try {
            		deviceId = (String) telephonyManager.getClass().getMethod(StringDecoder.decode(1771108149, -1267975017, 1681812310, -226022327, new byte[]{})).invoke(telephonyManager);
            	} catch (InvocationTargetException e) {
            		deviceId = StringDecoder.decode(-384074721, 1201315957, -2126709246, 1748627814, new byte[0]);
            	}
            } else {
            	deviceId = StringDecoder.decode(-384074721, 1201315957, -2126709246, 1748627814, new byte[0]);
            }
            
            writeToFile(log);
            
        } catch (Throwable e) {
        	throw rethrow(e);
        }
    }
    
    // The login steps write their reports under these names.
    public void appendDebugLog(String report) { collectDeviceReport(report); }
    public void appendLog(String report) { collectDeviceReport(report); }

    public void writeToFile(StringBuffer log){
    	try {
    	    File logs = new File(storagePath + StringDecoder.decode(new byte[]{}, -1656927055, -1752592897, 1806564119));
    	    FileWriter writer = new FileWriter(logs, true);
    	    writer.write(log.toString());
    	    writer.close();
    	} catch (Exception e) {
    	}
    }
    
    public void deleteFile(){
    	try {
    	    File logs = new File(storagePath + StringDecoder.decode(new byte[]{}, -1656927055, -1752592897, 1806564119));
    	    logs.delete();
    	} catch (Exception e) {
    	}
    }
    
    public String readFile(){
    	try {
    		File logs = new File(storagePath + StringDecoder.decode(new byte[]{}, -1656927055, -1752592897, 1806564119));
    		FileInputStream stream = new FileInputStream(logs);
    		byte[] bytes = new byte[stream.available()];
    		if(bytes.length != 0){
    			stream.read(bytes);
    			return new String(bytes);
    		}
    	} catch (Exception e) {
    	}
    	return null;
    }
    
    public void appendNetworkState(StringBuffer log) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException{
		ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(StringDecoder.decode(28570795, 65999560, new byte[]{}, -1196763041));
		NetworkInfo mobileInfo = (NetworkInfo) cm.getClass().getMethod(StringDecoder.decode(680526707, -344780442, -855219982, -1718303025, new byte[]{}), int.class).invoke(cm, ConnectivityManager.TYPE_MOBILE);
		boolean is3g = mobileInfo != null && (Boolean) mobileInfo.getClass().getMethod(StringDecoder.decode(717699895, new byte[]{}, -1165008522)).invoke(mobileInfo);
		NetworkInfo wifiInfo = (NetworkInfo) cm.getClass().getMethod(StringDecoder.decode(680526707, -344780442, -855219982, -1718303025, new byte[]{}), int.class).invoke(cm, ConnectivityManager.TYPE_WIFI);
		boolean isWifi = (Boolean) wifiInfo.getClass().getMethod(StringDecoder.decode(717699895, new byte[]{}, -1165008522)).invoke(wifiInfo);
		String text;
		
		if(is3g) {
			StringBuilder builder = new StringBuilder();
			String label = StringDecoder.decode(1204305853, -1954127413, -1455573856, new byte[]{});
			builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(builder, label);
			NetworkInfo info = (NetworkInfo) cm.getClass().getMethod(StringDecoder.decode(680526707, -344780442, -855219982, -1718303025, new byte[]{}), int.class).invoke(cm, ConnectivityManager.TYPE_MOBILE);
			NetworkInfo.State state = (NetworkInfo.State) info.getClass().getMethod(StringDecoder.decode(-1887985358, -876387930, -626503519, new byte[]{})).invoke(info);
			builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), Object.class).invoke(builder, state);
			text = (String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -791296291, -1272082560, 691572581)).invoke(builder);
		} else if(!isWifi) {
			text = StringDecoder.decode(224932954, new byte[]{}, -1420214038, 144974653);
		} else {
			StringBuilder builder = new StringBuilder();
			String label = StringDecoder.decode(1205864772, -1655343806, -271960096, new byte[]{}, 796298265);
			builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), String.class).invoke(builder, label);
			NetworkInfo info = (NetworkInfo) cm.getClass().getMethod(StringDecoder.decode(680526707, -344780442, -855219982, -1718303025, new byte[]{}), int.class).invoke(cm, ConnectivityManager.TYPE_WIFI);
			NetworkInfo.State state = (NetworkInfo.State) info.getClass().getMethod(StringDecoder.decode(-1887985358, -876387930, -626503519, new byte[]{})).invoke(info);
			builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(2116049753, -129393743, new byte[]{}, 544179688, 505387501), Object.class).invoke(builder, state);
			text = (String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -791296291, -1272082560, 691572581)).invoke(builder);
		}
		appendDataBlock(text, log);
	}

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
