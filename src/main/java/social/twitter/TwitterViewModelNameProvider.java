package social.twitter;

import vh.b_2;
import vh.d_2;

public final class TwitterViewModelNameProvider implements b_2<String> {
    public static String provideName() {
        return d_2.d(
                TwitterViewModelNames.getClassName()
        );
    }
}
