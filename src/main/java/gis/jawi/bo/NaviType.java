/*
 * Names the three navigation actions a button can fire, passed with each selection to the
 * listener.
 */
package gis.jawi.bo;

/******************************************************************************
* Description	: Different specified type of Event Fired if a Button has clicked.
* Type       	: Enum
*******************************************************************************/
public enum NaviType {
	START,INFORMATION,KILL_PROCESS
}
