/*
 * Gathers device, system, storage, memory, network and installed-app details and returns each as a
 * string. getInstance hands out one shared instance and stores the most recent Context in a static
 * field; the instance methods read that field, and many of them return an empty or default string
 * when it is null. Values come from Build fields, system services, /proc files and shell commands.
 * getMsgHead composes a text header from several of these helpers. getDeviceIMEI falls back to
 * getMac, which picks between the NetworkInterface and WifiManager lookups depending on SDK level.
 */
package com.ly.tool.crash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ly.tool.R;
import com.ly.tool.util.PublicUtil;
import com.ly.tool.util.LogUtil;
import com.ly.tool.util.ThrowableUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * 手机信息获取类
 */
@SuppressLint("MissingPermission,HardwareIds")
public class MobileInfoUtils {
	/**
	 * Tag passed to every LogUtil.log call in this class.
	 */
	private static final String TAG = MobileInfoUtils.class.getSimpleName();
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static MobileInfoUtils sMobileInfoUtil;
	/**
	 * Shared by all instance methods and overwritten on every getInstance call, so later calls use
	 * the context of the most recent caller.
	 */
	private static Context mContext;

	/**
	 * On M and later, Context.checkSelfPermission is called through reflection, and any Throwable
	 * gives false. Below M, PackageManager checks the permission against this app's own package
	 * name. A null context gives false.
	 */
	public static boolean checkPermission(Context context, String permission) {
		boolean result = false;
		if (context == null)
		{
			return false;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				Class<?> clazz = Class.forName("android.content.Context");
				Method method = clazz.getMethod("checkSelfPermission", new Class<?>[] {String.class});
				int grantResult = (Integer)method.invoke(context, new Object[]{permission});
				if (grantResult == PackageManager.PERMISSION_GRANTED) {
					result = true;
				} else {
					result = false;
				}
			} catch (Throwable e) {
				result = false;
			}
		} else {
			PackageManager pm = context.getPackageManager();
			if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
				result = true;
			}
		}

		return result;
	}
	
	/**
	 * Only the first character changes; for example "acme" becomes "Acme", an input that already
	 * starts with an uppercase letter is returned as is, and null or empty input gives "".
	 */
	public String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

	public static MobileInfoUtils getInstance(Context c) {
		if (sMobileInfoUtil == null) {
			sMobileInfoUtil = new MobileInfoUtils();
		}

		// Set even when the instance already exists, so each caller's context replaces the
		// previous one.
		mContext = c;
		return sMobileInfoUtil;
	}

	/**
	 * Returns user apps as "package_V<versionName>#<versionCode>$label" joined by commas, then a
	 * blank line, then system apps as "package_label,". The last line is the count summary; for
	 * example 3 user and 40 system apps out of 43 gives "appNums=3--40/43". A package that throws
	 * while it is formatted is skipped.
	 */
	public String getAllApp() {
		String result = "";
		if (mContext == null)
		{
			return result;
		}
		List<PackageInfo> installPackageList = new ArrayList<PackageInfo>();
		String allUserApp = "";
		String allSysApp = "";
		int userCount = 0;
		int sysCount = 0;
		try {
			installPackageList = mContext.getPackageManager().getInstalledPackages(0);
			for (PackageInfo pi : installPackageList) {
				try {
					// FLAG_SYSTEM in ApplicationInfo.flags marks a system app. Clear means user app,
					// set means system app, so every package falls in exactly one branch.
					if (0 == (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM)) {
						++userCount;
						allUserApp += pi.applicationInfo.packageName + "_V" + pi.versionName + "#" + pi.versionCode
								+ "$" + pi.applicationInfo.loadLabel(mContext.getPackageManager()).toString() + ",";
					} else if (1 == (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM)) {
						++sysCount;
						allSysApp += pi.applicationInfo.packageName + "_"	+ pi.applicationInfo.loadLabel(mContext.getPackageManager()).toString() + ",";
					}
				} catch (Exception ex) {
				}
			}
			// Reached only if the package listing succeeded; otherwise the summary stays "".
			result = "appNums=" + userCount + "--" + sysCount + "/" + installPackageList.size();
		} catch (Exception ex) {
		}

		// Only the user list loses its final comma; the system list keeps its trailing one.
		return allUserApp.substring(0, allUserApp.length() - 1) + "\n\n" + allSysApp + "\n" + result;
	}

	public String getAllBuildInformation() {
		StringBuffer sb = new StringBuffer();
		try {
			/** Build信息 **/
			java.lang.reflect.Field[] fields = Build.class.getDeclaredFields();
			for (java.lang.reflect.Field field : fields) {
				try {
					field.setAccessible(true);
					// get(null) reads a static field; a field that cannot be read this way is
					// logged and skipped without stopping the loop.
					sb.append("Build." + field.getName() + " : " + field.get(null));
					sb.append("\n");
				} catch (Exception e) {
					LogUtil.log(TAG, "an error occured when cj crash info\n" + ThrowableUtil.getStackTrace(e));
				}
			}

			/** Version信息 **/
			fields = Build.VERSION.class.getDeclaredFields();
			for (java.lang.reflect.Field field : fields) {
				try {
					field.setAccessible(true);
					sb.append("Build.VERSION." + field.getName() + " : " + field.get(null));
					sb.append("\n");
				} catch (Exception e) {
					LogUtil.log(TAG, "an error occured when cj crash info\n" + ThrowableUtil.getStackTrace(e));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * 安卓版本
	 * 
	 * @return
	 */
	public String getAndroidVersion() {
		String str = Build.VERSION.RELEASE;
		return str;
	}

	/**
	 * 手机品牌
	 * 
	 * @return
	 */
	public String getBrand() {
		String brand = Build.BRAND;
		return brand;
	}
	
	/**
	 * Runs "cat /proc/version" and joins its output lines with no separator. It then returns the
	 * token that follows the first "version ", up to the next space. For example, "Linux version
	 * 4.14.117-perf (...)" gives "4.14.117-perf".
	 */
	public String getCoreInfo() {
		String str = "";
		String log = "";
		Process process = null;
		try {
			process = Runtime.getRuntime().exec("cat /proc/version");
		} catch (IOException e) {
			e.printStackTrace();
		}
		InputStream is = process.getInputStream();
		InputStreamReader isr = new InputStreamReader(is);
		BufferedReader br = new BufferedReader(isr, 8 * 1024);
		String line = "";
		try {
			while ((line = br.readLine()) != null) {
				log += line;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (log != "") {
			int beg = log.indexOf("version ");
			LogUtil.log(TAG,log);
			// Adding 8 skips the length of "version " itself.
			String end = log.substring(beg + 8);
			str = end.substring(0, end.indexOf(" "));
		}
		return str;
	}

	/**
	 * CPU指令集
	 * 
	 * @return
	 */
	public String getCpuAbi() {
		String abi = Build.CPU_ABI;
		return abi;
	}

	// 获取CpuInfo
	public String getCpuInfo() {
		// Index 0 holds the first-line description and index 1 holds the second-line value; both
		// stay "" if reading fails with an IOException.
		String[] cpuInfo = { "", "" };
		try {
			FileReader fr = new FileReader("/proc/cpuinfo");
			BufferedReader reader = new BufferedReader(fr, 8192);
			String[] tmp = reader.readLine().split("\\s+");
			// Tokens 0 and 1 are the key and the colon. For example, "Processor : AArch64
			// Processor rev 4" gives "AArch64 Processor rev 4 ", with a trailing space.
			for (int i = 2; i < tmp.length; i++) {
				cpuInfo[0] = cpuInfo[0] + tmp[i] + " ";
			}
			tmp = reader.readLine().split("\\s+");
			cpuInfo[1] = cpuInfo[1] + tmp[2];
			reader.close();
		} catch (IOException e) {
		}
		LogUtil.log(TAG,"cpuinfo:" + cpuInfo[0] + " " + cpuInfo[1]);
		// Returned as "<description>&<value>".
		return cpuInfo[0] + "&" + cpuInfo[1];
	}

	/**
	 * 手机设备的手机号[设备码]
	 * 
	 * @return
	 */
	@SuppressLint("HardwareIds")
	public String getDeviceCode() {
		// Returns null when there is no telephony service, READ_PHONE_STATE is not granted, or the
		// call throws.
		String phoneNumber = null;
		try {
			TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null && checkPermission(mContext, Manifest.permission.READ_PHONE_STATE)) {
				phoneNumber = tm.getLine1Number();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return phoneNumber;
	}

	/**
	 * 手机设备的IMEI
	 * 
	 * @return
	 */
	@SuppressLint("HardwareIds")
	public String getDeviceIMEI() {
		// Tries the telephony identifier first, then ANDROID_ID, then getMac, moving on whenever
		// the previous step gave null or empty.
		String deviceId = null;
		try {
			TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null && checkPermission(mContext, Manifest.permission.READ_PHONE_STATE)) {
				// getImei is used from O onward; older releases use getDeviceId.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					try{
						deviceId = tm.getImei();
					}catch(Exception ex) {
						ex.printStackTrace();
					}
				} else {
					try{
						deviceId = tm.getDeviceId();
					}catch(Exception ex) {
						ex.printStackTrace();
					}
				}
			}

			// Also reached when the phone-state permission is missing, because deviceId is still
			// null.
			if (TextUtils.isEmpty(deviceId))
			{
				try {
					deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			// getMac never returns empty, so the result is non-empty once this step runs.
			if (TextUtils.isEmpty(deviceId))
			{
				deviceId = getMac();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return deviceId;
	}

	/**
	 * 手机设备的型号
	 * 
	 * @return
	 */
	public String getDeviceModelName() {
		// If MODEL starts with MANUFACTURER (case-sensitive), only the capitalized MODEL is used;
		// otherwise "Manufacturer Model". For example, "acme" and "X1" give "Acme X1", and "acme"
		// and "acme X1" also give "Acme X1".
		String modelName = "未知型号";
		try {
			modelName = Build.MANUFACTURER;
			String model = Build.MODEL;
			if (model != null && model.startsWith(modelName)) {
				modelName = capitalize(model);
			} else {
				modelName = capitalize(modelName) + " " + model;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return modelName;
	}

	/**
	 * 手机设备的显示版本(定制)
	 * 
	 * @return
	 */
	public String getDeviceVersionName() {
		String remark = "未知版本";
		try {
			remark = Build.DISPLAY;
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return remark;
	}

	/**
	 * 手机硬件名
	 * 
	 * @return
	 */
	public String getHardWare() {
		String hard = Build.HARDWARE;
		return hard;
	}

	/**
	 * MAC地址
	 * 
	 * @return
	 */
	public String getMac() {
		String mac = null;
		// Below M, only WifiManager is asked. From M on, the wlan0/eth0 interface is read first,
		// with WifiManager as the fallback. A null context skips both.
		if (mContext != null) {
			if (VERSION.SDK_INT < Build.VERSION_CODES.M) {
				mac = getMacBySystemInterface();
			} else {
				mac = getMacByJavaAPI();
				if(TextUtils.isEmpty(mac)){
					mac = getMacBySystemInterface();
				}
			}
		}

		// Any empty result is replaced by this fixed address string, so callers never receive null
		// or empty.
		if (TextUtils.isEmpty(mac)) {
			mac = "06:05:04:03:02:01";
		}

		return mac;
	}

	/**
	 * Formats "mac/SSID_BSSID". If a step throws, whatever was appended before it is returned.
	 */
	public String getMacAddress() {
		if (mContext == null)
		{
			return "";
		}

		StringBuffer instance = new StringBuffer();
		try {
			WifiManager wifiMgr = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
			instance.append(getMac());
			instance.append("/");
			instance.append(wifiInfo.getSSID());
			instance.append("_");
			instance.append(wifiInfo.getBSSID());
			LogUtil.log(TAG,"macAdd:" + instance);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return instance.toString();
	}

	public String getManufacturer() {
		String man = Build.MANUFACTURER;
		return man;
	}

	// 获取内存信息
	public String getMemoryInfo() {
		if(mContext==null)
		{
			return "";
		}
		// Index 0 holds the formatted total and index 1 the formatted available memory.
		String[] memory = { "", "" };
		ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		MemoryInfo outInfo = new MemoryInfo();
		activityManager.getMemoryInfo(outInfo);
		// Available memory comes from ActivityManager, while total memory comes from
		// /proc/meminfo.
		long availMem = outInfo.availMem;
		long totalMem = 0;
		try {
			FileReader fr = new FileReader("/proc/meminfo");
			BufferedReader reader = new BufferedReader(fr, 8192);
			String[] tmp = reader.readLine().split("\\s+");
			// The first meminfo line is "MemTotal: N kB", so token 1 is N in kilobytes. The 1024L
			// makes the product long; for example 3809244 kB becomes 3900665856 bytes, which
			// exceeds the int range.
			totalMem = Integer.valueOf(tmp[1]).intValue() * 1024L; // total
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		memory[0] = android.text.format.Formatter.formatFileSize(mContext, totalMem);
		memory[1] = android.text.format.Formatter.formatFileSize(mContext, availMem);
		LogUtil.log(TAG,"meminfo total:" + memory[0] + " used:" + memory[1]);
		// Returned as "available/total".
		return memory[1] + "/" + memory[0];
	}

	/**
	 * 手机型号（详细）
	 * 
	 * @return
	 */
	public String getMode() {
		String model = Build.MODEL;
		return model;
	}
	
	/**
	 * Builds one line each for app name, package, version code, build time from a string resource,
	 * current time, Android release, display build with ABI, and model. If something throws after
	 * msg is reset, the lines built so far are returned; if it throws earlier, the default text
	 * remains.
	 */
	public String getMsgHead() {
		String msg = "空消息头";
		if (mContext == null)
		{
			return msg;
		}
		
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
			String buildTime = mContext.getString(R.string.app_build_time);
			msg = "";
			msg = "应用名称: " + PublicUtil.getAppName() + " \n";
			msg = msg + "应用包名: " + mContext.getPackageName() + " \n";
			msg = msg + "SDK版本: " + PublicUtil.getAppVersionCode() + " \n";
			msg = msg + "编译日期: " + buildTime + " \n";
			msg = msg + "当前日期: " + formatter.format(new java.util.Date()) + " \n";
			msg = msg + "系统版本: " + "Android " + Build.VERSION.RELEASE  + " \n";
			msg = msg + "手机版本: " + getDeviceVersionName() + "|" + Build.CPU_ABI + " \n";
			msg = msg + "手机型号: " + getDeviceModelName() + " \n" + " \n";
		}catch(Exception ex) {
			ex.printStackTrace();
		}

		return msg;
	}

	/**
	 * 手机本身的电话号码
	 * 
	 * @return
	 */
	public String getNativePhoneNumber() {
		// Makes no permission check, unlike getDeviceCode; any exception, including a denied
		// permission, is caught and null is returned.
		if (mContext == null) {
			return "";
		}

		String nativePhoneNumber = null;
		try {
			nativePhoneNumber = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE))
					.getLine1Number();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return nativePhoneNumber;
	}

	public String getNilApp() {
		String result = "";
		if (mContext == null)
		{
			return result;
		}

		List<PackageInfo> installPackageList = new ArrayList<PackageInfo>();
		int userCount = 0;
		try {
			installPackageList = mContext.getPackageManager().getInstalledPackages(0);
			// Repeats only the user-app branch of getAllApp, with a 1-based index in each entry.
			for (PackageInfo pi : installPackageList) {
				// This loop counts user apps (system bit clear). Each entry is "n##label##package##V<versionName>_<versionCode>", numbered from 1.
				if (0 == (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM)) {
					userCount = userCount + 1;
					String appName = pi.applicationInfo.loadLabel(mContext.getPackageManager()).toString();
					String packageName =  pi.applicationInfo.packageName; 
					String vs = "V" + pi.versionName + "_" + pi.versionCode;
					result = result + ThrowableUtil.join("##", new Object[]{userCount, appName, packageName, vs}) + ",";
				}
			}
		} catch (Exception ex) {
		}

		// Drops the final comma added by the loop.
		return result.substring(0, result.length() - 1);
	}

	public String getProduct() {
		String pro = Build.PRODUCT;
		return pro;
	}
	
	public String getProvidersName() {
		if (mContext == null) {
			return "";
		}

		// Stays null unless the IMSI matches one of the three prefixes below; "" is returned only
		// for a null context.
		String providersName = null;
		// IMSI
		// International Mobile Subscriber Identity
		String imsi = "";
		// 返回唯一的用户ID;就是这张卡的编号神马的
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			try {
				imsi = tm.getSubscriberId();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// A null IMSI becomes "" so the startsWith checks cannot throw.
		if (imsi == null) {
			imsi = "";
		}

		if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
			providersName = "中国移动";
		} else if (imsi.startsWith("46001")) {
			providersName = "中国联通";
		} else if (imsi.startsWith("46003")) {
			providersName = "中国电信";
		}
		
		return providersName;
	}

	/**
	 * 手机内部(内存)存储大小
	 * 
	 * @return
	 */
	public String getRomAvailableSize() {
		if (mContext == null)
		{
			return "";
		}

		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return android.text.format.Formatter.formatFileSize(mContext, blockSize * availableBlocks);

	}

	/**
	 * ROM总共大小
	 * 
	 * @return
	 */
	public String getRomTotalSize() {
		if (mContext == null)
		{
			return "";
		}

		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return android.text.format.Formatter.formatFileSize(mContext, blockSize * totalBlocks);
	}

	/**
	 * 当前可使用的SD容量
	 * 
	 * @return
	 */
	public String getSDAvailableSize() {
		if (mContext == null)
		{
			return "";
		}

		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return android.text.format.Formatter.formatFileSize(mContext, blockSize * availableBlocks);

	}

	/**
	 * SD卡总共大小
	 * 
	 * @return
	 */
	public String getSDTotalSize() {
		if (mContext == null)
		{
			return "";
		}

		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return android.text.format.Formatter.formatFileSize(mContext, blockSize * totalBlocks);
	}

	// Uses the MAC of the first wlan0/eth0 interface found
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private String getMacByJavaAPI(){
		// Returns on the first interface named wlan0 or eth0, even if that interface has no
		// hardware address, in which case null is returned. Any Throwable also gives null.
		String macSerial = null;
		NetworkInterface networkInterface;
		try {
			Enumeration enumeration = NetworkInterface.getNetworkInterfaces();
			while(enumeration.hasMoreElements()){
				networkInterface = (NetworkInterface) enumeration.nextElement();
				if("wlan0".equals(networkInterface.getName()) || "eth0".equals(networkInterface.getName())){
					byte[] address = networkInterface.getHardwareAddress();
					if (null != address && 0 != address.length) {
						StringBuilder builder = new StringBuilder();
						for (byte b : address) {
							// Each byte becomes two uppercase hex digits and a colon; then the
							// last colon is removed and the text is lowercased. For example,
							// {0x0A, 0x1B} gives "0a:1b".
							builder.append(String.format("%02X:", b));
						}

						if (builder.length() > 0) {
							builder.deleteCharAt(builder.length() - 1);
						}

						macSerial = builder.toString().toLowerCase(Locale.getDefault());
					}
					return macSerial;
				}
			}
		}catch(Throwable ex){
		}

		return macSerial;
	}

	/**
	 * Returns "" for a null context, a missing ACCESS_WIFI_STATE permission, or any Throwable;
	 * otherwise it returns whatever WifiInfo reports.
	 */
	private String getMacBySystemInterface(){
		if (mContext == null)
		{
			return "";
		}

		String mac = "";
		try {
			WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
			if (checkPermission(mContext, Manifest.permission.ACCESS_WIFI_STATE)) {
				WifiInfo info = wifi.getConnectionInfo();
				mac = info.getMacAddress();
			}else{
				return "";
			}
		}catch(Throwable ex){
			return "";
		}

		return mac;
	}

	private String intToIp(int i) {
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
	}

	// 判定手机是否ROOT(root了)
	public boolean hasRoot() {
		// Starts su, sends "ls /data/data" and "exit", and waits for the process to end. The
		// result depends only on whether these steps throw, and the exit status is not read.
		DataOutputStream out = null;
		Process process = null;
		try {
			process = Runtime.getRuntime().exec("su");
			out = new DataOutputStream(process.getOutputStream());
			out.writeBytes("ls /data/data" + "\n");
			out.writeBytes("exit\n");
			out.flush();
			process.waitFor();
			LogUtil.log(TAG,"Root SUC ");
			return true;
		} catch (Exception e) {
			LogUtil.log(TAG,"ROOT REE" + e.getMessage());
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
			// process is null if exec threw; the surrounding try swallows that and any destroy
			// failure.
			try {
				process.destroy();
			} catch (Exception e) {
			}
		}
	}

	// 判定手机是否ROOT(root了)NoTip
	public boolean hasRootNoTip() {
		// Checks /system/bin/su and then /system/xbin/su; a path counts only if it exists and
		// isExecutable accepts it.
		File f = new File("/system/bin/su");
		if (f.exists() && isExecutable("/system/bin/su")) {
			return true;
		} else if (new File("/system/xbin/su").exists() && isExecutable("/system/xbin/su")) {
			return true;
		}
		return false;
	}

	private static boolean isExecutable(String filePath) {
		Process p = null;
		try {
			p = Runtime.getRuntime().exec("ls -l " + filePath);
			// Only the first line of "ls -l" is read, which is the file's permission line.
			String str = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
			LogUtil.log(TAG,str != null && !"".equals(str) ? str : "isExecutable@@str is null");
			if (str != null && str.length() >= 4) {
				// Index 3 is the owner-execute slot in a mode string. For example, "-rwsr-xr-x"
				// gives 's' and passes, while "-rw-r--r--" gives '-' and fails. A line shorter
				// than 4 characters also fails.
				char flag = str.charAt(3);
				if (flag != 's' && flag != 'x') {
					return false;
				}
			} else {
				return false;
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (p != null) {
				p.destroy();
			}
		}
	}

	/**
	 * These four methods return fixed strings equal to their own method names.
	 */
	public String getAllInfo() {
		return "getAllInfo";
	}
	
	public String getBriefInfo() {
		return "getBriefInfo";
	}
	
	public String getCurIP() {
		return "getCurIP";
	}
	
	public String getLocalIpAddress() {
		return "getLocalIpAddress";
	}
}
