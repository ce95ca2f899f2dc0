package com.dorvoza.jjs2015;

/**
 * City guide page showing assets/htmlpage/shopping.html (see Transport).
 */
public class Shopping extends Transport {
}
