/*
 * Mutable holder for the connection settings of an FTP-family or SFTP server, filled from saved
 * values or the connect dialog, plus the standard port for each protocol.
 */
package de.velmerix.passworddepot.storage.remote.impl.ftp;

public class ConnectSettings {

  public String host;
  public int port;
  public Protocol protocol = Protocol.FTP;
  public String path;
  public String userName;
  public String password;
  public boolean savePassword;
  public boolean passive;

  public enum Protocol {
    FTP,
    FTPS,
    FTPES,
    SFTP,
  }

  /**
   * FTPES starts as plain FTP on 21 and then upgrades with explicit TLS, while FTPS speaks TLS
   * from the start on 990.
   */
  public static int getDefaultPort(Protocol protocol) {
    switch (protocol) {
      case FTP:
      case FTPES:
        return 21;
      case FTPS:
        return 990;
      case SFTP:
        return 22;
      default:
        throw new IllegalStateException("Unknown protocol");
    }
  }
}
