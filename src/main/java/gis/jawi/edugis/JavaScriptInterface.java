/*
 * Exposes the activity's static chart, level and width values to the page's JavaScript.
 * DisplayFragment registers an instance under the name Android, so the page calls
 * Android.getKarte() and the other getters. Each getter returns the static value at call time, so
 * the page sees whatever onOptionSelected and setContentSize last stored.
 */
package gis.jawi.edugis;

import android.webkit.JavascriptInterface;

import gis.jawi.gui_components.DisplayFragment;

/******************************************************************************
* Description	: Interface between JavaScript (HTML File) and Android (Java)
* Type       	: Class
*******************************************************************************/
public class JavaScriptInterface {
	DisplayFragment context;
	
	/**************************************************************************
    * Description	: JavaScriptInterface()
    * Type       	: Constructor
    * Parameter  	: DisplayFragment out
    **************************************************************************/
    public JavaScriptInterface(DisplayFragment out) {
        this.context = out;
    }
    
	/**************************************************************************
    * Description	: getKarte()
    * Type       	: int
    * Parameter  	: - 
    **************************************************************************/
    @JavascriptInterface
    public int getKarte(){
    	// @JavascriptInterface is required for a method to be callable from the page on API 17 and
    	// above; the value is the zero-based chart spinner position.
    	return Edugis.karte;
    }
    
	/**************************************************************************
    * Description	: getLevel()
    * Type       	: int
    * Parameter  	: -
    **************************************************************************/
    @JavascriptInterface
    public int getLevel(){
    	return Edugis.lvl;
    }
    
	/**************************************************************************
    * Description	: getContentWidth()
    * Type       	: int
    * Parameter  	: -
    **************************************************************************/
    @JavascriptInterface
    public int getContentWidth(){
    	// Width in pixels of the whole display, as read in Edugis.setContentSize, not of the
    	// WebView itself.
    	return Edugis.cWidth;
    }
}
