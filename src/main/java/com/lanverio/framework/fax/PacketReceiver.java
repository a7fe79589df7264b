/*
 * Handles one accepted connection: it reads a 25-byte result, closes the socket, then takes the
 * sequence number from characters 10 to 21 and the result code from 22 onward. It passes both to
 * FaxListener.updateFaxResult. A short read, an unparsable number or a failed update is printed or
 * dropped, and nothing is sent back.
 */
package com.lanverio.framework.fax;

import java.io.InputStream;
import java.net.Socket;

/*
 * 팩스 전송결과 수신패킷 Thread
 * 
 */
public class PacketReceiver implements Runnable {
    Socket socket;
    FaxListener listener;

    // 리스너와 소켓 지정
    public PacketReceiver(Socket socket, FaxListener listener) {
        this.socket = socket;
        this.listener = listener;    
    }

    public void run() {
        try {
            InputStream in = socket.getInputStream();
            byte[] result = new byte[25];
            int total = 0;
            // A single read may return fewer bytes than requested, so reading repeats until 25
            // bytes arrive or the stream ends.
            while (total < result.length) {
                int n = in.read(result, total, result.length - total);
                if (n < 0) {
                    break;
                }
                total += n;
            }
            in.close();
            socket.close();

            // A result shorter than 25 bytes is discarded and no update is made.
            if (total < result.length) {
                return;
            }

			String resultString = new String(result);
			System.out.println(resultString);

			// Decoding uses the platform default charset, so the string may not be 25 characters
			// long. This check keeps the substrings below in range.
			if (resultString.length() < 23) {
				return;
			}

			// The parse-and-format round trip strips leading zeros, so "000000000042" becomes
			// "42". Any non-digit throws, and the record is skipped.
			String seqNo = String.valueOf(Integer.parseInt(resultString.substring(10, 22)));
			String resultCode = resultString.substring(22);

			// 리스너를 호출하여 결과 전달
			this.listener.updateFaxResult(seqNo, resultCode);
			
		} catch (Exception e) {
            e.printStackTrace(System.out);
        } finally {
            try {
                socket.close();
            } catch (Exception e) {
            }
        }
	}
}
