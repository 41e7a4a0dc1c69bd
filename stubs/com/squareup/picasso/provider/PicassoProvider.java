// Stand-in: this provider package is not served. It hands on to Picasso's own singleton.
package com.squareup.picasso.provider;

import com.squareup.picasso.Picasso;

public final class PicassoProvider {

    public static Picasso get() {
        return Picasso.get();
    }
}
