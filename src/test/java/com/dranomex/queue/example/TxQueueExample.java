package com.dranomex.queue.example;

import com.dranomex.queue.inf.TxQueue;
import com.dranomex.queue.util.DataDict;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.naming.InitialContext;

import weblogic.wtc.gwt.TuxedoConnectionFactory;

/**
 * 示例 Does WebLogic's part for TxQueue: binds a stand-in Tuxedo connection factory in JNDI under
 * DataDict.TUXEDO_CONNECTION, creates the bean, then runs one command a line from standard input
 * and prints each result: put MESSAGE NAMESPACE QUEUE CORRID, get NAMESPACE QUEUE,
 * getIgnoreCorrID NAMESPACE QUEUE.
 */
public class TxQueueExample {

    public static void main(String[] args) throws Exception {
        new InitialContext().rebind(DataDict.TUXEDO_CONNECTION, new TuxedoConnectionFactory());
        TxQueue txQueue = new TxQueue();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("put") && words.length == 5) {
                System.out.println(txQueue.put(words[1], words[2], words[3], words[4]));
            } else if (words[0].equals("get") && words.length == 3) {
                System.out.println(txQueue.get(words[1], words[2]));
            } else if (words[0].equals("getIgnoreCorrID") && words.length == 3) {
                System.out.println(txQueue.getIgnoreCorrID(words[1], words[2]));
            } else if (!words[0].isEmpty()) {
                System.out.println("Unknown command: " + line);
            }
        }
    }
}
