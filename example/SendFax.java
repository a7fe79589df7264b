/*
 * Builds one fax request from the first argument, numbers it from FaxDAO's sequence, and sends it
 * through the FaxClient singleton. It then prints the sequence number, error code and response
 * body of the DTO that comes back.
 */
import com.lanverio.framework.fax.FaxClient;
import com.lanverio.framework.fax.FaxDAO;
import com.lanverio.framework.fax.FaxDTO;

/**
 * Sends one fax request to the gateway at framework.socket.ip/framework.socket.port and prints
 * the answer. The argument is the request body.
 */
public class SendFax {

	public static void main(String[] args) throws Exception {
		String body = args.length > 0 ? args[0] : "fax request";

		FaxDTO dto = new FaxDTO();
		// Size is 108 plus the body's length in platform-charset bytes, so the default body gives
		// 108 + 11 = 119.
		dto.setSize(108 + body.getBytes().length);
		dto.setSourceIP("127.0.0.1");
		dto.setUserID("example");
		dto.setSequenceNumber(FaxDAO.getInstance().getSeqNo());
		dto.setPacketName("FAX_SEND");
		dto.setPacketID("SendFax-" + dto.getSequenceNumber());
		dto.setPacketType((short) 1);
		dto.setRequestBody(body);

		dto = FaxClient.getInstance().sendFax(dto);

		System.out.println("SequenceNumber: " + dto.getSequenceNumber());
		System.out.println("ErrorCode: " + dto.getErrorCode());
		System.out.println("Response body: " + dto.getResponseBody());
	}
}
