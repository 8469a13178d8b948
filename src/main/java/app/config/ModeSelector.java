package app.config;

import app.util.VersionCheck;
import app.settings.AppSettings;

import java.io.IOException;
import java.util.Properties;

/**
 * ModeSelector is for selection of the mode, BASIC or ENHANCED.
 * <p>
 * 		ModeSelector can be asked whether a mode is available
 * 		ModeSelector can be asked whether the selected mode is enabled
 * 		ModeSelector initially loads the saved mode from AppSettings
 * </p>
 * <p>
 *      ModeSelector depends on AppSettings and VersionCheck.
 *      ModeSelector is a singleton
 * </p>
 */
public class ModeSelector {

    private static ModeSelector instance = new ModeSelector();

    public static ModeSelector getInstance()
    {
        return instance;
    }

    private boolean enabled = true;

    private static final int BASIC = 0;
    private static final int ENHANCED = 1;
    private static final int UNDEFINED = -1;

    private int mode = BASIC;

    /**
     * Loads the saved mode from the application settings and checks whether
     * it is available.
     *
     * @param props not used.
     */
   public void load(Properties props)
   {
       String key = strings[2];
       String modeString = null;
       int assumed = UNDEFINED;

       try
       {
            modeString = AppSettings.getInstance().getProperty(key, strings[3]);
       }
       catch (IOException e)
       {
				modeString = strings[3];
       }

       if( modeString != null)
       {
           if(modeString.equalsIgnoreCase(strings[4])) assumed = BASIC;
           else if(modeString.equalsIgnoreCase(strings[1])) assumed = ENHANCED;
       }

       if(assumed == UNDEFINED)
       {
            if(isModeAvailable(ENHANCED)) assumed = ENHANCED;
            else assumed = BASIC;
       }

       mode = assumed;
       enabled = isModeAvailable(mode);
   }

   public boolean isEnabled()
   {
       return enabled;
   }

   public static boolean isModeAvailable(int mode)
   {
       if(mode == ENHANCED) return VersionCheck.isVersionAtLeast(strings[0]);
       else if(mode == BASIC) return true;
       else return false;
   }

    ///////////////////////////////////////////////////////////////////////////

	private ModeSelector()
    {
        // empty
    }

    ///////////////////////////////////////////////////////////////////////////

    private static String[] strings = {
	unmask("") ,
	unmask("") ,
	unmask("") ,
	unmask("") ,
	unmask("")
}	;

    // reverses the XOR masking of the stored strings
    private static String unmask(String masked)
    {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 5)
            {
            case 0: mask = 53; break;
            case 1: mask = 61; break;
            case 2: mask = 52; break;
            case 3: mask = 20; break;
            default: mask = 93; break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

}
