package com.dorvoza.jjs2015;

/**
 * City guide page showing assets/htmlpage/emergency.html (see Transport).
 */
public class Emergency extends Transport {
}
