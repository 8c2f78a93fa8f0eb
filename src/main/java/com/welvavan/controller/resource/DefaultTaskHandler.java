package com.welvavan.controller.resource;

import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.controller.resource.postdownload.AbstractTaskHandler;

/**
 * The handler of a task whose type has none registered; it just lets the task succeed.
 */
final class DefaultTaskHandler extends AbstractTaskHandler<ResTaskInfo> {
    final ResTaskManager manager;

    DefaultTaskHandler(ResTaskManager manager, ResTaskInfo info) {
        super(info);
        this.manager = manager;
    }
}
