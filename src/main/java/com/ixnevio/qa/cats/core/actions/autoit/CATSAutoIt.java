package com.ixnevio.qa.cats.core.actions.autoit;

import autoitx4java.AutoItX;
import com.jacob.com.ComFailException;
import com.ixnevio.qa.cats.core.actions.base.WindowsAction;
import com.ixnevio.qa.cats.core.actions.util.DetectOperatingSytem;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.ControlNotFoundError;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;

import java.io.File;

/**
 * CATS Auto IT is the base class for providing AUTOIT Util functions. For Example: Register AutoIT Dll, Setting the Jacob DLL path.
 */
public abstract class CATSAutoIt extends WindowsAction {

    public CATSAutoIt(ActionReportVO action) {
        super(action);
    }

    private static CATSLogger catsLogger = CATSLogger.getInstance(CATSAutoIt.class);

    /**
     * One AutoItX instance is created lazily and shared by every action.
     */
    private static AutoItX autoit = null;
    /**
     * This is static, so the window found by one action is reused by the next.
     */
    private static String winHandle = "";

    public final String ACTIVE = "[ACTIVE]";
    public static final String LAST = "[LAST]";
    private static final String HANDLE_STR = "[HANDLE:";

    /**
     * These are static and shared, so the last non-empty description built by any instance stays
     * in effect until another replaces it.
     */
    protected static String advWinDesc = "";
    protected static String advWinText = "";
    protected String controlID = "";

    private String advanceMode_dynamic = "";
    private String hwdID_htmlId = "";
    private String winInstance_css = "";
    private String winRegTitle_name = "";
    private String winRegClass_class = "";
    private String winText_link = "";
    private String ctrlText_link = "";
    private String ctrlID_htmlId = "";
    private String ctrlCNN_name = "";
	protected String title = "";
    protected String text = "";


    public final String EXCEP_ControlNotFound = ControlNotFoundError.class.getName();
    public final String EXCEP_WindowNotFound = WindowNotFoundError.class.getName();

    /**
     * Read at construction. A non-numeric property value makes the constructor throw
     * NumberFormatException.
     */
    protected int timeout = Integer.parseInt(PropertiesCache.get("implicit.wait.time"));

    /**
     * Sets the handle of win in static handle.
     * 
     * @param lastWinHandle the new win handle
     */
    public void setWinHandle(String lastWinHandle) {
        winHandle = lastWinHandle;
    }

    /**
     * Sets the win handle to HANDLE of last window.
     */
    public void setWinHandle() {
        winHandle = getAutoIt().winGetHandle(LAST);
    }

    /**
     * Returns null off Windows, because creation is attempted only there. If the first creation
     * fails, the DLL is registered and creation is retried once. That retry is unguarded, so its
     * failure reaches the caller.
     */
    public static AutoItX getAutoIt() {
        if (autoit == null) {
            setJacobPath();
            if (DetectOperatingSytem.name().equals(DetectOperatingSytem.OSType.WINDOWS)) {
                // register the DLL and retry when the first creation fails
                if (!initializeAutoIt()) {
                	registerDll();
                	autoit = new AutoItX();
                    // Title match mode 4 is set on both paths so window strings behave the same
                    // whichever way the instance was made.
                    autoit.autoItSetOption("WinTitleMatchMode", "4");
                    return autoit;
                }
            }
        }
        return autoit;
    }

    /**
     * Must run before any AutoItX is created, because Jacob loads its native library from the
     * jacob.dll.path property. The DLL is resolved under "lib" in the working directory and is
     * chosen by JVM bitness.
     */
    private static void setJacobPath() {
        String jacobDllVersionToUse;
        // A JVM that does not set sun.arch.data.model makes this throw NullPointerException.
        if (jvmBitVersion().contains("32")) {
            jacobDllVersionToUse = "jacob-1.19-x86.dll";
        } else {
            jacobDllVersionToUse = "jacob-1.19-x64.dll";
        }

        File file = new File("lib", jacobDllVersionToUse);
        catsLogger.debug("Jacob Path: " + file.getAbsolutePath());
        System.setProperty("jacob.dll.path", file.getAbsolutePath());

    }

    /**
     * Creates the AutoItX instance.
     *
     * @return true, if the instance was created
     */
    static private boolean initializeAutoIt() {
        // Any creation failure is logged and reported as false, so the caller can register the DLL
        // and retry.
        try {
            catsLogger.info("Creating AutoItX instance...");
            autoit = new AutoItX();
            autoit.autoItSetOption("WinTitleMatchMode", "4");
            catsLogger.debug("AutoItX created successfully");
            return true;
        } catch (ComFailException comException) {
            catsLogger.debug(comException.getMessage());
            return false;
        } catch (Exception e) {
            catsLogger.debug(e.getMessage());
            return false;
        }
    }

    /**
     * Register dll.
     *
     * @return true, if successful
     */
    static private boolean registerDll() {
        catsLogger.debug("AutoItX DLL not registered...");
        // The backslash paths tie this to Windows, and the DLL chosen must match the JVM bitness.
        String autoitDllLocation = System.getProperty("user.dir");
        if (jvmBitVersion().contains("32")) {
            autoitDllLocation = autoitDllLocation.concat("\\lib\\AutoItX3.dll");
        } else {
            autoitDllLocation = autoitDllLocation.concat("\\lib\\AutoItX3_x64.dll");
        }
        File dll = new File(autoitDllLocation);
        if (!dll.exists()) {
            catsLogger.debug("Couldn't find " + autoitDllLocation);
            return false;
        }
        String[] registryCommand = {"regsvr32", "/s", autoitDllLocation};
        try {
            catsLogger.debug("AutoItX DLL Registration in process...");
            // exec does not wait for regsvr32, so the fixed two-second pause gives registration
            // time before the retry. A true result means only that the command was started.
            Runtime.getRuntime().exec(registryCommand);
            Thread.sleep(2000);
            return true;
        } catch (Exception e) {
            catsLogger.debug("AutoItX DLL Registration FAILED", e);
            return false;
        }
    }

    private static String jvmBitVersion() {
        return System.getProperty("sun.arch.data.model");
    }

    /**
     * Maps the element locator fields onto window and control criteria, and the control criteria
     * mirror the window ones. Trimming makes blank-only values count as empty.
     */
    public void initProperty(ActionReportVO action) {
        this.advanceMode_dynamic = action.getActionInput().getEleLocator().getDynamicProperty().trim();
        this.hwdID_htmlId = action.getActionInput().getEleLocator().getHtmlId().trim();
        this.winInstance_css = action.getActionInput().getEleLocator().getCssSelector().trim();
        this.winRegTitle_name = action.getActionInput().getEleLocator().getName().trim();
        this.winRegClass_class = action.getActionInput().getEleLocator().getClassName().trim();
        this.winText_link = action.getActionInput().getEleLocator().getLinkText().trim();

        this.ctrlText_link = this.winText_link;
        this.ctrlCNN_name = this.winRegTitle_name;
        this.ctrlID_htmlId = this.hwdID_htmlId;
    }

    public void initProperty(String TitleORControlCNN, String regexClass, String text, String instance, String handleID) {
        this.hwdID_htmlId = handleID;
        this.winInstance_css = instance;
        this.winRegTitle_name = TitleORControlCNN;
        this.winRegClass_class = regexClass;
        this.winText_link = text;

        this.ctrlText_link = text;
        this.ctrlCNN_name = TitleORControlCNN;
        this.ctrlID_htmlId = handleID;
    }

    /**
     * Builds an advanced AutoIt descriptor unless a dynamic property overrides it. Handle "0x1"
     * and title "Note.*" give "[HANDLE:0x1; REGEXPTITLE:Note.*]": trim drops the last space and
     * substring drops the last ';'.
     */
    public void getAdvanceWindowDescription() {
        try {

            String tempAdvWinDesc = "";
            String tempAdvWinText = "";
            if (!advanceMode_dynamic.isEmpty()) {
                tempAdvWinDesc = this.advanceMode_dynamic;
            } else {
                if (!hwdID_htmlId.isEmpty())
                    tempAdvWinDesc = tempAdvWinDesc + "HANDLE" + ":" + hwdID_htmlId + "; ";

                if (!winInstance_css.isEmpty())
                    tempAdvWinDesc = tempAdvWinDesc + "INSTANCE" + ":" + winInstance_css + "; ";

                if (!winRegTitle_name.isEmpty())
                    tempAdvWinDesc = tempAdvWinDesc + "REGEXPTITLE" + ":" + winRegTitle_name + "; ";

                if (!winRegClass_class.isEmpty())
                    tempAdvWinDesc = tempAdvWinDesc + "REGEXPCLASS" + ":" + winRegClass_class + "; ";

                tempAdvWinDesc = tempAdvWinDesc.trim();
                if (!tempAdvWinDesc.isEmpty()) {
                    tempAdvWinDesc = "[" + tempAdvWinDesc.substring(0, tempAdvWinDesc.length() - 1) + "]";
                }
            }
            tempAdvWinText = winText_link;
            // The shared description is replaced only when something was found, so otherwise the
            // previous one stays.
            if (!tempAdvWinDesc.isEmpty() || !tempAdvWinText.isEmpty()) {
                CATSAutoIt.advWinDesc = tempAdvWinDesc;
                CATSAutoIt.advWinText = tempAdvWinText;
            }

        } catch (Exception e) {
            catsLogger.debug("Detection of Window Desc failed" + e.getMessage());
        }
    }

    /**
     * The first non-empty result is cached for this instance. Priority runs dynamic property,
     * handle id, name, text, then class plus instance, so "Edit" and "1" give "Edit1". Returns ""
     * if none apply.
     */
    public String getControlID() {

        if (!controlID.isEmpty()) {
            return controlID;
        }

        if (!advanceMode_dynamic.isEmpty()) {
            controlID = advanceMode_dynamic;

        } else if (!ctrlID_htmlId.isEmpty()) {
            controlID = ctrlID_htmlId;
        } else if (!ctrlCNN_name.isEmpty()) {
            controlID = ctrlCNN_name;

        } else if (!ctrlText_link.isEmpty()) {
            controlID = "[TEXT:" + ctrlText_link + "]";

        } else if (!winRegClass_class.isEmpty() && !winInstance_css.isEmpty()) {
            controlID = winRegClass_class + winInstance_css;
        }

        return controlID;
    }

    /**
     * Activates the stored handle's window, else [LAST], else [ACTIVE]. It then stores the handle
     * of [LAST] for later calls.
     */
    public String getValidWindow() {

        if (getAutoIt().winExists("[HANDLE:" + winHandle + "]"))
            getAutoIt().winActivate("[HANDLE:" + winHandle + "]");
        else if (getAutoIt().winExists("[LAST]"))
            getAutoIt().winActivate("[LAST]");
        else
            getAutoIt().winActivate("[ACTIVE]");

        winHandle = getAutoIt().winGetHandle("[LAST]");

        return HANDLE_STR + winHandle + "]";
    }

    /**
     * Prefers the stored handle. Otherwise it uses the shared advanced description, which must
     * match together with its text.
     */
    public String getParentWindow() throws Exception {
        String hwnd = HANDLE_STR + winHandle + "]";

        if (getAutoIt().winExists(hwnd)) {
            return hwnd;
        } else if (getAutoIt().winExists(advWinDesc, advWinText)) {

            return advWinDesc;
        } else {
            throw new WindowNotFoundError();
        }
    }

    public String getActiveWindow() {
        return ACTIVE;
    }

    public String getLastWindow() {

        return LAST;
    }

    /**
     * Reads AutoIt's error flag left by the preceding call, so it must run directly after the
     * control operation it checks.
     */
    public boolean isControlExist() throws ControlNotFoundError {

        if (getAutoIt().getError() == 1)
            throw new ControlNotFoundError("Control not found");
        return true;
    }

    public int runCommand() {

        return timeout;
    }

}
