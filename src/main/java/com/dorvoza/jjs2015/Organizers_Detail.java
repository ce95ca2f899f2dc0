/*
 * Declares an activity with no members, running on Activity's defaults.
 */
package com.dorvoza.jjs2015;

import android.app.Activity;

public class Organizers_Detail  extends Activity {
}
