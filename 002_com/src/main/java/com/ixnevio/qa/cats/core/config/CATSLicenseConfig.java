/*
 * Reads the license and issue-tracker settings once, when the class loads, from the property
 * cache. An account pair is split out of cats.key unless lic.type is "server". The license folder
 * comes from lic.dir, or defaults under the user's home folder. Static fields initialise in
 * textual order, so the path constants below run after the static block and already see the
 * resolved base folder.
 */
package com.ixnevio.qa.cats.core.config;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;

import java.io.File;

public class CATSLicenseConfig {

    private CATSLicenseConfig() {}
    
    private static CATSLogger catsLogger = CATSLogger.getInstance(CATSLicenseConfig.class);
    
    public static String JIRA_USER;
    public static String JIRA_PSRWD;

    static{
        try {
            String catsKey = PropertiesCache.get("cats.key");
            if(!"server".equalsIgnoreCase(PropertiesCache.get("lic.type"))) {
                if(!CATSStringUtils.isEmpty(catsKey) && catsKey.contains("###")) {
                    // For a value such as "u###p", the first part becomes JIRA_USER and the second
                    // JIRA_PSRWD.
                    String[] key = catsKey.split("###");
                    JIRA_USER = key[0];
                    JIRA_PSRWD = key[1];
                } else {
                    catsLogger.error("Invalid CATS_KEY property value");
                }
            }
            String licDir = PropertiesCache.get("lic.dir");
            if(CATSStringUtils.isEmpty(licDir)) {
                LIC_BASE_PATH = System.getProperty("user.home") + File.separator+ "AppData" + File.separator+ "CATS" 
                        + File.separator +"license";
            } else {
                LIC_BASE_PATH = licDir;
            }
        }catch(Exception e) {
            catsLogger.error("Exception is:"+e);
        }
    }
    
    public static final String JIRA_URI = "https://tools.corp.example/jira/rest/api/2/";
    public static final String JIRA_ISSUE_URI = JIRA_URI + "issue/";
    public static final String JIRA_SERVICE_DESK_URI = "https://tools.corp.example/jira/rest/servicedeskapi/request/";
    public static final String BITBUCKET_SERVICE_DESK_URI = "https://del.tools.corp.example/bitbucket/rest/api/1.0/projects/CATS/repos/cats/commits/?until=release/7.2.0";
    
    public static String LIC_BASE_PATH;
    public static boolean isExisting = false;
    public static final int LIC_DUE_DAYS = 15;
    public static final int LIC_PER_USER = 3;
    /**
     * Each path joins the base folder with a forward slash, so a lic.dir of "/opt/lic" gives
     * "/opt/lic/cats.key".
     */
    public static final String LIC_KEY_PATH = LIC_BASE_PATH + "/cats.key";
    public static final String LIC_FILE_PATH = LIC_BASE_PATH + "/cats.lic";
    public static final String LICENCE_REFERENCE = LIC_BASE_PATH + "/cats.enc";
    public static final String PRIVATE_KEY_PATH = LIC_BASE_PATH + "/catspvt.key";
    public static final String PRIVATE_REFERENCE_PATH = LIC_BASE_PATH+ "/catspbl.enc";
}
