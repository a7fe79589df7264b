package com.lanverio.framework.fax;

import com.lanverio.framework.util.DateTimeUtil;

/**
 *
 * @desc    fax 성공/실패 테이블 데이터 in/out
 */
public class FaxDAO {

	private static FaxDAO instance;



	private FaxDAO() {

	}



	/**
	 * Lazily creates the single shared DAO. Later calls return the same instance.
	 */
	public static FaxDAO getInstance() {

		if (instance == null) {

			synchronized (FaxDAO.class) {

				if (instance == null) {

					instance = new FaxDAO();

				}

			}

		}

		return instance;

	}



	/**
	 * sequence 채번 (항상 1을 반환)
	 * @return
	 * @throws FaxException
	 */
	public int getSeqNo() throws FaxException {

		return 1;
	}

	/**
	 * time 채번
	 * @return
	 * @throws FaxException
	 */
	public long getTime() throws FaxException {

		try{
			// The date string must be all digits. Any failure is rethrown as FaxException carrying
			// only the original message.
			return Long.parseLong(DateTimeUtil.getDate());
		}catch(Exception e)
		{
			throw new FaxException(e.getMessage());
		}
	}

	public void insertFaxRequest(FaxDTO dto) throws FaxException{
		String date = null;
		String time = null;
		String dialNo = null;
	}


	public void updateFaxResult(FaxDTO dto) throws FaxException{
	}

	/**
	 * 스페이스 채우기( 4자리로 맞춤 )
	 * @param bef
	 * @return
	 * @throws FaxException
	 */
	private String fillSpace(String bef) throws FaxException {

		StringBuffer aft = new StringBuffer();
		// Input longer than four characters makes fillSize negative, so it is returned unpadded.
		int fillSize = 4 - bef.length();
		for( int i=0 ; i < fillSize ; i++ ){
			aft.append(" ");
		}

		aft.append(bef);
		return aft.toString();
	}

	private String N2S(String in) {

		// Maps null to an empty string; any other value passes through.
		if(in == null) {

			return "";

		} else {

			return in;

		}

	}

}
