/*
 * Static factory that wraps a tb_2 in an AnnotationHinterImpl and returns it as h7_2.
 */
package annotation.factory;

import com.pspdfkit.internal.h7_2;
import com.pspdfkit.internal.tb_2;

public class HinterFactory {

    public static h7_2 createHinter(tb_2 annotation) {
        return new AnnotationHinterImpl(annotation);
    }

}
