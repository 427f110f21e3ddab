/*
 * Copies data source, spec, type, parser and id from an existing b0_2 task and carries over its
 * current result. setResult can then replace that result.
 */
package com.bitmovin.player.datasource;

import com.google.android.exoplayer2.upstream.b0_2;

public class ParsingLoadTask<T> extends b0_2<T> {

    public ParsingLoadTask(b0_2<T> loadTask) {
        super(loadTask.dataSource, loadTask.dataSpec,
                loadTask.type,
                loadTask.parser,
                loadTask.loadTaskId);
        this.result = loadTask.getResult();
    }

    public void setResult(T result) {
        this.result = result;
    }
}
