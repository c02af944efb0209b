package com.dranomex.queue.inf;

import javax.ejb.Local;

/**
 * Local view of TxQueue. Its methods must match TxQueueRemote, since the bean implements both
 * interfaces.
 */
@Local
public interface TxQueueLocal {
    
   /**
     * Tuxedo队列入队
    * @param reqMsg 入队消息
    * @param nameSpace 命名空间名称
    * @param sendQueueName 入队队列名
    * @param corrID 关联ID
    * @return 入队结果
    */
    public boolean put(String reqMsg, String nameSpace, String sendQueueName, String corrID);
    
    /**
     * Tuxedo队列出队
     * @param nameSpace 命名空间名称
     * @param receiveQueueName 出队队列名
     * @return 出队消息
     */
    public String get(String nameSpace, String receiveQueueName);

    /**
     * Tuxedo队列出队（不带CorrID）
     * @param nameSpace 命名空间名称
     * @param receiveQueueName 出队队列名
     * @return 出队消息
     */
    public String getIgnoreCorrID(String nameSpace, String receiveQueueName);

}
