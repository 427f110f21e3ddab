package app.magazine.model;

import de.callemex.android.data.lean.model.BaseModel;
import app.download.state.DownloadItem;
import java.util.Date;

/**
 * A single issue. `data` is its download state, and `pageCount` and `price` are its page count and
 * price.
 */
public interface Issue extends BaseModel {
    String getId();
    String getName();
    Date getDate();

    DownloadItem getData();

    float getPrice();

    String getDescription();

    String getCoverUrl();

    int getPageCount();
}
