// Stand-in for the transport backend (obfuscated com.google.android.datatransport.cct.b, not served): the value
// types the JSON encoders in this package read; a batch of log requests.
package com.google.android.datatransport.cct.b;

import java.util.List;

public interface e_2 {
    List<?> a();
}
