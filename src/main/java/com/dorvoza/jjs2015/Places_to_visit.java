package com.dorvoza.jjs2015;

/**
 * City guide page showing assets/htmlpage/places_to_visit.html (see Transport).
 */
public class Places_to_visit extends Transport {
}
