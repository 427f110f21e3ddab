/*
 * Stores queued measure events: lists all, inserts returning a row id, deletes by id.
 */
package app.survey2;

import app.survey.MeasureEvent;

import java.util.List;

public interface RequestDao {
    List<MeasureEvent> getRequests();

    long insertRequest(MeasureEvent request);

    void deleteRequest(long rowId);
}
