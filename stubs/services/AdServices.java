// Stand-in for the Google Mobile Ads SDK: its shared services.
package services;

import adutil.AdUtil;

public class AdServices {
    public static final AdServices instance = new AdServices();

    public final AdUtil util = new AdUtil();
}
