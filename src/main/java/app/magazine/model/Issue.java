package app.magazine.model;

import de.callemex.android.data.lean.model.BaseModel;
import app.download.state.DownloadItem;
import java.util.Date;

/**
 * A single issue. `data` is its download state, `pageCount` its page count and `aspectRatio` the
 * aspect ratio of its first page.
 */
public interface Issue extends BaseModel {
    String getId();
    String getName();
    Date getDate();

    DownloadItem getData();

    float getAspectRatio();

    String getDescription();

    String getCoverUrl();

    int getPageCount();
}
