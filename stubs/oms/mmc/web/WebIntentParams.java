// Stand-in for the maker's web SDK page arguments (oms.mmc.web.WebIntentParams): what a web page
// is opened with. Serializable, so it travels in an Intent or a Fragment's arguments.
package oms.mmc.web;

import java.io.Serializable;

public class WebIntentParams implements Serializable {
    public String mChannel;
    public boolean isgm;
    public String mAppSpell;
    public String mUrl;
    public String mProductId;
    public String mTitle;
}
