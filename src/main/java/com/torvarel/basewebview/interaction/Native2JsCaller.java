package com.torvarel.basewebview.interaction;

import com.torvarel.basewebview.interaction.impl.DefaultNative2JsCaller;

/**
 * Desc:Native与JS之间交互的接口类
 */
public class Native2JsCaller extends DefaultNative2JsCaller {

}
