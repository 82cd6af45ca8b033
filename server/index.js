// The app's backend: the real Parse Server on this machine's PostgreSQL.
const { ParseServer, FileSystemAdapter } = require('parse-server');

const port = Number(process.env.PORT || 1337);

ParseServer.startApp({
  // The app id and client key are the ones in src/main/AndroidManifest.xml.
  appId: 'mik',
  clientKey: 'mikClientKey',
  // The administrator's key, for storing content; accepted from this machine only.
  masterKey: process.env.MASTER_KEY || 'mikMasterKey',
  databaseURI: process.env.DATABASE_URI || 'postgres://mik:mik@localhost:5432/mik',
  // Files are kept in files/ beside this script (start.sh runs it from here).
  filesAdapter: new FileSystemAdapter(),
  serverURL: `http://localhost:${port}/parse`,
  mountPath: '/parse',
  port,
  // The app's client creates UserData and ContactUs.
  allowClientClassCreation: true,
});
