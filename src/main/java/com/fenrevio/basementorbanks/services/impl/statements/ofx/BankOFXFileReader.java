/*
 * Turns an OFX bank statement stream into a Statements object. lerArquivoOFX first has getTempFile
 * decode the whole stream in the given charset, clean the text and write it to a temporary file.
 * It then parses that file with the ofx4j AggregateUnmarshaller and hands the resulting envelope
 * to getStatements, which walks every statement response in the banking message set and maps each
 * transaction to one Statements.Statement. I/O and parse failures are logged and rethrown as a
 * BankException with the same error code, and the finally block closes the file stream and deletes
 * the temp file whatever the outcome.
 */
package com.fenrevio.basementorbanks.services.impl.statements.ofx;

import com.fenrevio.basementorbanks.constants.CharsetType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.impl.statements.impl.santander.constants.EnumCreditDebitType;
import com.fenrevio.basementorbanks.services.impl.statements.model.Statements;
import com.fenrevio.basementorbanks.util.UtilDate;
import com.fenrevio.basementorbanks.util.UtilMethods;
import com.webcohesion.ofx4j.domain.data.MessageSetType;
import com.webcohesion.ofx4j.domain.data.ResponseEnvelope;
import com.webcohesion.ofx4j.domain.data.ResponseMessageSet;
import com.webcohesion.ofx4j.domain.data.banking.BankStatementResponseTransaction;
import com.webcohesion.ofx4j.domain.data.banking.BankingResponseMessageSet;
import com.webcohesion.ofx4j.domain.data.common.Transaction;
import com.webcohesion.ofx4j.io.AggregateUnmarshaller;
import com.webcohesion.ofx4j.io.OFXParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds no fields, so one instance can serve any number of calls.
 */
public class BankOFXFileReader {

    /**
     * numeroDiasDifConc is the day offset applied to every transaction date; charset must match
     * the stream's real encoding, since it is used both to decode the bytes and to encode the temp
     * copy.
     */
    public Statements lerArquivoOFX(InputStream inputStreamOFX, Integer numeroDiasDifConc, CharsetType charset) throws BankException {

        FileInputStream fis = null;
        File temp = null;
        try {
            final AggregateUnmarshaller<ResponseEnvelope> unmarshaller = new AggregateUnmarshaller<>(ResponseEnvelope.class);
            // The parser reads the cleaned temp copy, not the caller's stream, which getTempFile
            // reads to the end. The copy is deleted once read.
            temp = getTempFile(inputStreamOFX, charset);
            fis = new FileInputStream(temp);
            ResponseEnvelope envelope = unmarshaller.unmarshal(fis);
            return getStatements(envelope, numeroDiasDifConc);
        } catch (IOException ex) {
            Logger.getLogger(BankOFXFileReader.class.getName()).log(Level.SEVERE, null, ex);
            // Both catch blocks map to the same code, so a caller cannot tell an I/O failure from
            // malformed OFX by the code alone; the cause is kept on the exception.
            throw new BankException("E.BANK.000013", ex);
        } catch (OFXParseException ex) {
            Logger.getLogger(BankOFXFileReader.class.getName()).log(Level.SEVERE, null, ex);
            throw new BankException("E.BANK.000013", ex);
        } finally {
            // temp stays null if getTempFile fails, so the null checks skip a file that was never
            // handed back.
            try {
                if (fis != null) {
                    fis.close();
                }
                if (temp != null) {
                    temp.delete();
                }
            } catch (IOException ex) {
                Logger.getLogger(BankOFXFileReader.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Logs at INFO, so every account and transaction field below shows up in normal logs.
     */
    private void debug(String msg) {
        Logger.getLogger(getClass().getName()).log(Level.INFO, msg);
    }

    /**
     * Returns a new temp file holding the cleaned text; the caller owns it and must delete it.
     */
    private File getTempFile(InputStream inputStreamOFX, CharsetType charset) throws BankException {
        try {
            String texto = new String(inputStreamOFX.readAllBytes(), charset.getValue());
            texto = UtilMethods.clearInvalidUTF8Char(texto);
            // Every ampersand is dropped, so a memo such as "A&B" is read back as "AB".
            texto = texto.replace("&", "");
            File temp = File.createTempFile("temp", ".ofx");
            // The temp file is new and empty, so append mode writes from the start, in the caller's
            // charset that the parser reads it in. Trimming drops whitespace at both ends of the text.
            FileWriter fileWriter = new FileWriter(temp, Charset.forName(charset.getValue()), true);
            PrintWriter writer = new PrintWriter(fileWriter);
            writer.append(texto.trim());
            writer.flush();
            // Closing the PrintWriter also closes the FileWriter beneath it.
            writer.close();
            return temp;
        } catch (IOException ex) {
            Logger.getLogger(BankOFXFileReader.class.getName()).log(Level.SEVERE, null, ex);
            throw new BankException("E.BANK.000013", ex);
        }
    }

    /**
     * Returns an empty Statements without calling setStatements when there is no banking message
     * set; otherwise the list holds one entry per transaction across all statement responses, in
     * file order.
     */
    private Statements getStatements(ResponseEnvelope envelope, Integer numeroDiasDifConc) {
        Statements statements = new Statements();
        List<Statements.Statement> itens = new ArrayList<>();
        ResponseMessageSet message = envelope.getMessageSet(MessageSetType.banking);
        if (message == null) {
            return statements;
        }
        List<BankStatementResponseTransaction> responses = ((BankingResponseMessageSet) message).getStatementResponses();
        for (BankStatementResponseTransaction response : responses) {
            debug("cc: " + response.getMessage().getAccount().getAccountNumber());
            debug("ag: " + response.getMessage().getAccount().getBranchId());
            debug("balanço final: " + response.getMessage().getLedgerBalance().getAmount());
            debug("dataDoArquivo: " + response.getMessage().getLedgerBalance().getAsOfDate());
            ///menssage eh: com.webcohesion.ofx4j.domain.data.banking.BankingResponseMessageSet
            List<Transaction> list = response.getMessage().getTransactionList().getTransactions();
            debug("TRANSACOES\n");
            for (Transaction transaction : list) {
                debug("tipo: " + transaction.getTransactionType().name());
                debug("id: " + transaction.getId());
                debug("data: " + transaction.getDatePosted());
                debug("valor: " + transaction.getAmount());
                debug("descricao: " + transaction.getMemo());
                debug("");

                Statements.Statement statement= new Statements.Statement();

                Double valor =  transaction.getAmount();
                // Zero counts as a credit. Negative amounts become debits with the sign flipped,
                // e.g. -150.0 is stored as DEBITO with 150.0. A null amount leaves both type and
                // amount unset, but the entry is still added.
                if (valor != null && valor >= 0){
                    statement.setCreditDebitType(EnumCreditDebitType.CREDITO);
                    statement.setAmount(valor);
                }
                else if (valor != null  && valor < 0){
                    statement.setCreditDebitType(EnumCreditDebitType.DEBITO);
                    statement.setAmount(valor*-1);
                }
                statement.setTransactionName(transaction.getMemo());
                // The posted date is passed to UtilDate.nextDateByDays with numeroDiasDifConc, and
                // that result to UtilDate.dataSemHora before storing.
                statement.setTransactionDate(UtilDate.dataSemHora(UtilDate.nextDateByDays(transaction.getDatePosted(),numeroDiasDifConc)));
                itens.add(statement);
            }
        }
        statements.setStatements(itens);
        return statements;
    }
}
