package com.dorvoza.jjs2015;

/**
 * City guide page showing assets/htmlpage/entertainment.html (see Transport).
 */
public class Entertainment extends Transport {
}
