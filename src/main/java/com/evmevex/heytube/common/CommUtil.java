package com.evmevex.heytube.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.evmevex.heytube.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Assert;

/**
*****************************************************************************
 * @file        : CommUtil.java
 * @description :
 * [ 공통 사용 API CLASS ]
 *****************************************************************************
 */
public class CommUtil  {

    static private String TAG = "CommUtil";
	
	/**
	 * True for 1000 ms after showToastOri shows a toast; calls in that window are dropped.
	 */
	private static boolean mFlag = false;
	private static Handler handler = null;
	private static Toast mToast = null;
	private static Runnable runnable = null;

   /**
	* @description : 일정시간 Toast Message를 보여준다.
	* @param : Context / Msg
    * @return :  void
	*/
	public static void showToast(final Object appContext, String msg ) {

        // appContext must be a Context. This cast is outside the fallback's try, so a non-Context
        // throws here.
        showCustomToast((Context) appContext, msg, Toast.LENGTH_LONG);
	}

    /**
     * @description : 일정 시간 Toast Message를 보여준다.
     * @param : Context / Msg
     * @return :  void
     */
    public static void showToastShortOnce(final Object appContext, String msg ) {
        showCustomToast((Context) appContext, msg, Toast.LENGTH_SHORT);
    }

    public static void showToastShort(final Object appContext, String msg ) {
        showCustomToast((Context) appContext, msg, 20);
    }

    /**
	 * @description : 한번만 보이게 한다.
	 * @param : Context/msg/duration
     * @return :  void
	 */
	public static void showToastOri(final Context context, CharSequence msg, int duration ) {
	    try {

	        // At most one toast per 1000 ms window; later calls in the window are dropped
	        // silently.
	        if (mFlag == false) {

	            mToast = Toast.makeText(context, msg, duration);
                mToast.show();

                mFlag = true;

                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one; otherwise the catch swallows the error.
                handler = new Handler();
                runnable = new Runnable() {
                    public void run() {
                        // 1000 밀리 초 후 mFlag를 변경
                        mFlag = false;
                    }
                };

                // 1000 밀리 초 후 상태를 바꿈
                handler.postDelayed(runnable, 1000);
            }
        } catch (Exception ex) {

        }
	}

    /**
     * @description : 일정 시간 CUSTOM Toast Message를 보여준다.
     * @param : Context / Msg
     * @return :  void
     */
    public static void showCustomToast(final Context appContext, String msg, int duration ) {
        try {

        // Fails for a Context that is not an Activity; the catch then falls back to showToastOri,
        // which also applies the 1-second throttle.
        Activity activity = (Activity) appContext;
            LayoutInflater inflater  = activity.getLayoutInflater();

            // custom_toast_layout.xml 을 inflate 한다.
           View layout      = inflater.inflate(R.layout.custom_toast_layout, (ViewGroup) activity.findViewById(R.id.toast_layout_root));
           TextView tv         = layout.findViewById(R.id.toastMessage);
           tv.setText(msg);

            Toast toast       = new Toast(appContext);
            toast.setGravity(Gravity.BOTTOM, 0, 100);
            toast.setDuration(duration);

            toast.setView(layout);
            toast.show();

        } catch (Exception ex) {
            showToastOri(appContext, msg, duration);
        }
    }

	
	/**
	* @description : 해당 프로그램이 설치되어있는지 확인한다.
	* @param : Context / packagePackageName
    * @return :  boolean true : 설치되어 있음. false : 설치되어 있지 않음.
	*/
	public static boolean isInstallPackage(Context context, String packagePackageName) {

		boolean bRet = false;

		try {
            // The name is trimmed before lookup. Only NameNotFoundException means "not installed";
            // any other error, such as a null name, also returns false.
            context.getPackageManager().getPackageInfo( packagePackageName.trim(), PackageManager.GET_META_DATA );

			Log.d(TAG, packagePackageName + " 패키지가 설치되어 있습니다.");
			bRet = true;
		} catch (NameNotFoundException e) {
			Log.d(TAG, packagePackageName + " 패키지가 설치되어 있지 않습니다.");
			bRet = false;
		} catch (Exception ex) {
			bRet = false;
		}

		return bRet;
	}
	

	/**
	* @description : 공백여부를 검사한다.
    * @param : String Target
    * @return : boolean -> true : 공백, false : 공백이 아님
	*/
	public static boolean isNullBlank(String Target) {
		boolean bRet = false;
		
    	// A whitespace-only string such as "  " counts as not blank.
    	if( Target == null || "".equals(Target) ) {
        	bRet = true;
        }

		return bRet;
	}

	
	/**
	* @description : 공백이 아닌지 여부를 검사한다.
    * @param : String Target
    * @return : boolean -> true : 공백 아님, false : 공백 임.
	*/
	public static boolean isNotNullBlank(String Target) {
		boolean bRet = false;

    	if( Target != null && !"".equals(Target) ) {
        	bRet = true;
        }

		return bRet;
	}


	/**
	* @description : 빈문자열을 제거 한다.
    * @param : String Target
    * @return : Target -> 공백 제거된 STRING 값
	*/
	public static String clearBlank(String Target) {
		String sRet = "";
		
		if( Target == null || Target.equals("") ) {
			return sRet;
        }
		
		sRet = Target.trim();
		// Only space characters are removed, not tabs or line breaks: " a b " becomes "ab".
		sRet = sRet.replace(" ", "");
		
		return sRet;
	}
	
	/**
	* @description : int Data String Assign
	* @param : int data
    * @return : String
	*/
	public static String chgNullToEmpStr(int data) {
		String Ret = "";
		
		Ret = String.valueOf(data);
		
		return Ret;
	}

	/**
	* @description : double Data String Assign
	* @param : double data
    * @return : String
	*/
	public static String chgNullToEmpStr(double data) {
		String Ret = "";
		
		Ret = String.valueOf(data);
		
		return Ret;
	}
	
	/**
	* @description : String ASSIGN
	* @param : String data
    * @return : String -> "0" : Data null
	*/
	public static String chgNullToZeroStr(String data) {
		if( data == null ) {
			return "0";
        }
		
		// Both null and "" become "0"; a whitespace-only value is returned unchanged.
		if( data .equals("") ) {
			return "0";
        }
		
		return data;
	}
	
	/**
	* @description : 빈칸을 trim한다.
	* @param : String data
    * @return : String data
	*/
	public static String trim(String data) {
		// A whitespace-only value returns "", not the original string.
		if( data == null || data .trim().equals("") ) {
			return "";
        }
		
		return data.trim();
	}

	/**
	* @description : 개행 문자를 제거한다.
	* @param : String data
    * @return : String data
	*/
	public static String clearEnter(String data) {
		if( data == null || data .equals("") ) {
			return "";
        }
		
		// Only "\n" is removed, so "a\r\nb" becomes "a\rb".
		return data.replace("\n", "");
	}
	
	/**
	 * @description : Dialog Window Width Setting
	 * @param : Context context
	 * @return : DIALOG WIDTH
	 */
	public static int getDialogWidth( Context context ) {
	    
		// Dialog Width 계산처리
	    int displayWidth = 0;
	    int dialogWidth  = 0;

	    try {

            WindowManager windowManager = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE );
            Display display = windowManager.getDefaultDisplay();

            displayWidth = display.getWidth() * 1;

            // 디바이스 해상도 획득
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

            int widthPixels  = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;

            // dpi
            int densityDpi = displayMetrics.densityDpi;

            // 기기 스팩 기준 구분 태블릿(true) 폰(false)
            boolean bTablet  = false;

            // Integer division drops the fraction: 1080/420 gives 2 (phone, since the test needs
            // more than 2), while 1600/320 gives 5 (tablet).
            float inches = Math.min(widthPixels, heightPixels)/densityDpi;

            if( inches > 2.0 ) {
                bTablet = true;
            }
            
            // Case Table
            if( bTablet ) {
                BigDecimal bigDecimal = new BigDecimal(displayWidth);
                // MathContext(0) means unlimited precision. new BigDecimal(0.7) holds the exact
                // double, slightly below 0.7, so 1000 px gives 699 after intValue truncates.
                bigDecimal = bigDecimal.multiply(new BigDecimal(0.7), new MathContext(0));
    
                dialogWidth = bigDecimal.intValue();

                // 다이알로그 Width 450 px 제한
                if (dialogWidth > 450) {
                    // Any tablet whose 70% width exceeds 450 px gets exactly 450.
                    dialogWidth = 450;
                }
            } else {
                dialogWidth = displayWidth;
            }

		} catch (Exception ex) {
            // Returns 0 on any failure, so callers get 0 rather than an exception.
            dialogWidth = 0;
		}

		return dialogWidth;
	}
	
	
	/**
	 * @description : HTTP HEADER의 GMT 공통시간 만들기
	 * @param : 
	 * @return : String
	 */
	public static String getHeaderGMTDate() {

		Date today = new Date();
		// Day and month names are English, as an HTTP date needs, whatever the device's locale.
		SimpleDateFormat sdf = new SimpleDateFormat("E, d MMM yyyy HH:mm:ss z", Locale.US);

		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

		return sdf.format(today);
	}
    
    /**
     * 더블클릭 방지코드 
     *
     * @return true : 더블클릭 false : 정상
     */
    public static boolean chkDoubleClick() {
        
         try {
        
             long now = SystemClock.elapsedRealtime();
             
             // LAST_CLICK_TIME is shared by all callers and is only updated on accepted clicks. A
             // tap less than 500 ms after the last accepted one is rejected. elapsedRealtime is
             // not affected by wall-clock changes.
             if(now - CommDefine.LAST_CLICK_TIME < CommDefine.MIN_CLICK_INTERVAL) {
                 return true;
             }
             
             CommDefine.LAST_CLICK_TIME = SystemClock.elapsedRealtime();
         } catch (Exception ex) {
        
         }
        
         return false;
    }

    /**
     * 숫자 3자리 COMA 처리
     *
     * @return nValue
     */
    public static String num3Coma(String nValue) {

        String sRet = "0";

        try {
            if (CommUtil.isNotNullBlank(nValue)) {
                // "1234567" becomes "1,234,567" using the default locale's separator. Blank,
                // decimal or non-numeric input returns "0", and any exception is logged.
                sRet = String.format("%,d", Long.parseLong(nValue));
            }
        } catch (Exception ex) {
            DebugPrint.ExceptionLog("HEYTUBE", ex);
        }

        return sRet;
    }

    public static String dateFormatTubeCard(String uploadDate) {

        String bRet = "";
        
        try {
        
            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyyMMdd");
            // Input is digits in yyyyMMdd order; the output drops leading zeros on month and day.
            // Any parse failure returns "".
            Date publishedAtParsed = formatter1.parse(uploadDate);
            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy. M. d.");
            bRet = formatter2.format(publishedAtParsed);
        } catch (Exception ex) {
        
        }

        return bRet;
    }

    public static String convertDuration_mmss(String orignTime) {

        String bRet = "";

        try {

            int dif = Integer.parseInt(orignTime);

            // orignTime is taken as milliseconds. Subtracting the raw zone offset cancels the
            // shift that formatting applies, so 83000 gives "01:23". Minutes wrap past an hour:
            // 3723000 gives "02:03".
            bRet = new SimpleDateFormat("mm:ss", Locale.getDefault()).format(new Date(dif - TimeZone.getDefault().getRawOffset()));
        } catch (Exception ex) {

        }

        return bRet;
    }

    public static String getDefaultYoutubePlayer(Context context) {

        String bRet = "0";

        try {
            SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(context);

            // The stored value may be display text, which is mapped to "0" or "1". Any other
            // stored value is returned unchanged, and the default is "0".
            bRet = getPrefs.getString("default_tube_player", "0");

            // 기본설정 내부 플레이어로 선택
            if ("Built-in Youtube Player".equals(bRet)) {
                bRet = "0";
            } else if ("Use Youtube App".equals(bRet)) {
                // 앱 플레이어를 선택
                bRet = "1";
            }

        } catch (Exception ex) {
        }

        return bRet;
    }

    public static int getDrawable(Context context, String drawableName) {
        // JUnit Assert throws AssertionError at runtime on null. getIdentifier returns 0 when no
        // drawable has that name.
        Assert.assertNotNull(context);
        Assert.assertNotNull(drawableName);

        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }

    /**
     * @description : NULL 이면 Replace 한다.
     * @param : String Target 문자열
     * @return : Target
     */
    public static String NVL(String Target) {

        // NVL, chgNullToEmpStr(String) and nullToBlank behave the same: null becomes "" and
        // anything else is returned unchanged.
        if( Target == null ) {
            Target = "";
        }

        return Target;
    }

    /**
     * @description : NULL 이면 Replace 한다.
     * @param : String Target 문자열
     * @return : Target
     */
    public static String chgNullToEmpStr(String Target) {

        if( Target == null ) {
            Target = "";
        }

        return Target;
    }

    /**
     * @description : NULL 이면 Replace 한다.
     * @param : String Target 문자열
     * @return : Target
     */
    public static String nullToBlank(String target) {
        String rtn = target;

        if (target == null) {
            rtn = "";
        }
        return rtn;
    }

}
