/*
 * A BaseModel that exposes the library's list of magazines.
 */
package app.magazine.model;

import de.callemex.android.data.lean.model.BaseModel;
import java.util.List;

public interface MagazineLibrary extends BaseModel {
    List<Magazine> getMagazines();
}
