/*
 * Moves text messages into and out of Tuxedo queues through a WebLogic Tuxedo connection factory
 * looked up in JNDI, with every call running outside any container transaction. Each public method
 * builds its own JNDI context and connection, performs one enqueue or dequeue, and passes both to
 * release in its finally block, so they are closed on success and on failure. put sends the UTF-8
 * bytes of a request along with a 32-byte correlation ID. get returns the dequeued correlation ID
 * and body joined by "|", and getIgnoreCorrID returns the body alone. Naming, Tuxedo and encoding
 * exceptions are logged at debug level and turned into "" or false instead of being thrown.
 */
package com.dranomex.queue.inf;

import com.dranomex.queue.util.DataDict;
import com.dranomex.queue.util.Tools;

import java.io.UnsupportedEncodingException;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

import weblogic.wtc.gwt.TuxedoConnection;
import weblogic.wtc.gwt.TuxedoConnectionFactory;
import weblogic.wtc.jatmi.DequeueReply;
import weblogic.wtc.jatmi.EnqueueRequest;
import weblogic.wtc.jatmi.TPException;
import weblogic.wtc.jatmi.TypedCArray;

@Stateless(mappedName = "TxQueue")
public class TxQueue implements TxQueueLocal, TxQueueRemote {
    
    static Logger log = Logger.getLogger(TxQueue.class);


    /**
     * Dequeues one message, with flags 0, from receiveQueueName in nameSpace, and reports both its
     * correlation ID and its body.
     */
    @Override
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public String get(String nameSpace, String receiveQueueName) {
        Context ctx = null;
        TuxedoConnectionFactory tcf = null;
        TuxedoConnection tuxedoConn = null;
        try {
            ctx = new InitialContext();
            tcf = (TuxedoConnectionFactory) ctx.lookup(DataDict.TUXEDO_CONNECTION);
            tuxedoConn = tcf.getTuxedoConnection();

            //	接收队列服务器返回的数据
            DequeueReply deq = tuxedoConn.tpdequeue(nameSpace, receiveQueueName, 0);
            byte[] corrid = deq.getcorrid();
            // put pads IDs with zero bytes up to the fixed field length, and trim strips those NUL
            // characters because it removes every character at or below U+0020, so an ID sent as
            // "ORD1" comes back as "ORD1".
            String corridStr = new String(corrid, "UTF-8").trim();
            TypedCArray tb = (TypedCArray) deq.getReplyBuffer();	//	接收的数据
            byte[] resp = tb.carray;
            String respStr = new String(resp, "UTF-8").trim();

            // The ID comes first, so ID "A1" with body "OK" gives "A1|OK", and splitting at the
            // first "|" recovers the ID as long as the ID contains no "|".
            return corridStr + "|" + respStr;
        } catch (NamingException e) {
            log.debug(Tools.getTrace(e));
            return "";
        } catch (TPException e) {
            log.debug(Tools.getTrace(e));
            return "";
        } catch (UnsupportedEncodingException e) {
            log.debug(Tools.getTrace(e));
            return "";
        } finally {
            // Runs after the return value is computed, so the connection is terminated whether the
            // dequeue succeeded or threw.
            release(tuxedoConn, ctx);
        }
    }

    /**
     * Does the same dequeue as get but drops the correlation ID and returns only the trimmed body.
     */
    @Override
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public String getIgnoreCorrID(String nameSpace, String receiveQueueName) {
        Context ctx = null;
        TuxedoConnectionFactory tcf = null;
        TuxedoConnection tuxedoConn = null;
        try {
            ctx = new InitialContext();
            tcf = (TuxedoConnectionFactory) ctx.lookup(DataDict.TUXEDO_CONNECTION);
            tuxedoConn = tcf.getTuxedoConnection();
            System.out.println("成功建立Tuxedo连接！");

            //	接收队列服务器返回的数据
            DequeueReply deq = tuxedoConn.tpdequeue(nameSpace, receiveQueueName, 0);
            TypedCArray tb = (TypedCArray) deq.getReplyBuffer();	//	接收的数据
            byte[] resp = tb.carray;
            String respStr = new String(resp, "UTF-8").trim();
            System.out.println("respStr：" + respStr);

            return respStr;
        } catch (NamingException e) {
            log.debug(Tools.getTrace(e));
            // A failure returns "", which the caller cannot tell apart from a dequeued body that
            // trims to empty.
            return "";
        } catch (TPException e) {
            log.debug(Tools.getTrace(e));
            return "";
        } catch (UnsupportedEncodingException e) {
            log.debug(Tools.getTrace(e));
            return "";
        } finally {
            release(tuxedoConn, ctx);
        }
    }

    /**
     * Returns true only after tpenqueue returns; a caught exception leaves result false.
     */
    @Override
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public boolean put(String reqMsg, String nameSpace, String sendQueueName, String corrID) {
        boolean result = false;
        Context ctx = null;
        TuxedoConnectionFactory tcf = null;
        TuxedoConnection tuxedoConn = null;
        try {
            ctx = new InitialContext();
            tcf = (TuxedoConnectionFactory) ctx.lookup(DataDict.TUXEDO_CONNECTION);
            tuxedoConn = tcf.getTuxedoConnection();
            System.out.println("成功建立Tuxedo连接！");

            EnqueueRequest eq = new EnqueueRequest();	//	创建队列入队请求结构
            // The correlation ID field is a fixed 32 bytes. The ID bytes fill the start and the
            // rest stays zero. An ID longer than 32 bytes in UTF-8 makes arraycopy throw.
            byte[] corrid = new byte[32];
            for(int i=0; i<corrid.length; i++){
                corrid[i] = 0;
            }
            byte[] msg = corrID.getBytes("UTF-8");
            System.arraycopy(msg, 0, corrid, 0, msg.length);
            eq.setcorrid(corrid);

            // The buffer and sendSize use the UTF-8 byte count rather than the character count, so
            // "支付" is 2 characters but 6 bytes and sendSize is 6.
            TypedCArray tca = new TypedCArray(reqMsg.getBytes("utf-8").length);
            tca.carray = reqMsg.getBytes("UTF-8");
            tca.sendSize = reqMsg.getBytes("utf-8").length;
            byte[]	resp = tuxedoConn.tpenqueue(nameSpace, sendQueueName, eq, tca, 0);	//	向发送队列入队
            new String(resp,"UTF-8");
            result = true;
            return result;
        } catch (NamingException e) {
            log.debug(Tools.getTrace(e));
            System.out.println(Tools.getTrace(e));
            result = false;
        } catch (TPException e) {
            log.debug(Tools.getTrace(e));
            System.out.println(Tools.getTrace(e));
            result = false;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = false;
        } finally {
            release(tuxedoConn, ctx);
        }
        // Reached only after one of the catch blocks, because the successful path returns inside
        // the try.
        return result;
    }

    /**
     * Terminates the Tuxedo connection and closes the JNDI context that a call opened, if it got
     * that far.
     */
    private static void release(TuxedoConnection tuxedoConn, Context ctx) {
        // Either reference can still be null if the lookup or getTuxedoConnection threw before it
        // was assigned.
        if (tuxedoConn != null) {
            tuxedoConn.tpterminate();
        }
        if (ctx != null) {
            try {
                // A failure to close is only logged, so it does not replace the caller's return
                // value or exception.
                ctx.close();
            } catch (NamingException e) {
                log.debug(Tools.getTrace(e));
            }
        }
    }
}
